/*
 * Shows the details of one work order in progress, whose number comes from the launching intent.
 * With a network the detail is requested by an HTTP GET whose reply goes to DetailLoadCallback;
 * without one, the JSON cached in the local database for that order with flag "02" is parsed and
 * shown instead. showDetail fills the header fields, the change-request and acceptance lists and a
 * step bar of up to seven states. It also stores the state list in serviceStates, which the action
 * button setup and loadServiceState read by position. A result of 990 from a child activity
 * triggers a fresh load.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.AcceptBean;
import com.garsavia.ordersysapp.bean.DoWorkOrderResponseDetailBean;
import com.garsavia.ordersysapp.bean.ModifyApplyBean;
import com.garsavia.ordersysapp.bean.SaveOffLineJsonBean;
import com.garsavia.ordersysapp.bean.ServiceStateBean;
import com.garsavia.ordersysapp.customview.CustomListView;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class ApplyDoingDetailActivity extends OrderBaseActivity {

	private TextView detailDescView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content is set, so this call has to stay
		// ahead of setContentView or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.detail_info_doing_layout);
		// Without extras orderNumber stays null; with extras but no such key it becomes the empty
		// string.
		if (getIntent().getExtras() != null) {
			orderNumber = getIntent().getExtras().getString("orderNumber", "");
		}

		modifyListView = (CustomListView) findViewById(R.id.pull_list);
		acceptListView = (CustomListView) findViewById(R.id.pull_list1);
		modifyDescView = (TextView) findViewById(R.id.miaoshubiangeng);
		acceptDescView = (TextView) findViewById(R.id.miaoshuyanshou);
		modifyDivider = findViewById(R.id.tv_line5);
		acceptDivider = findViewById(R.id.tv_line6);
		modifyLayout = (LinearLayout) findViewById(R.id.tv_layoutNew6);
		acceptLayout = (LinearLayout) findViewById(R.id.tv_layoutNew7);

		detailDescView = (TextView) findViewById(R.id.detailDesWeb);// 客户描述
		orderNumberView = (TextView) findViewById(R.id.orderNumber);// 工单编号
		locationView = (TextView) findViewById(R.id.location);// 所在区域
		priceView = (TextView) findViewById(R.id.price);// 订单金额
		employerView = (TextView) findViewById(R.id.employerName);// 雇佣主名称
		orderTimeView = (TextView) findViewById(R.id.orderTime);// 订单发布时间
		startTimeView = (TextView) findViewById(R.id.serviceStartTime);// 服务开始时间
		endTimeView = (TextView) findViewById(R.id.serviceEndTime);// 服务结束时间
		publisherView = (TextView) findViewById(R.id.publisher_name);// 发包方
		customerView = (TextView) findViewById(R.id.customer_name);// 客户名称
		addressView = (TextView) findViewById(R.id.customer_adress);// 客户地址
		publisherMobileView = (TextView) findViewById(R.id.publisher_mobile);// 发包方电话
		customerMobileView = (TextView) findViewById(R.id.customer_mobile);// 客户电话

		typeImage = (ImageView) findViewById(R.id.image_type);// 订单类型图片

		// 设置7个订单状态按钮
		stateView1 = (TextView) findViewById(R.id.state01);
		stateView2 = (TextView) findViewById(R.id.state02);
		stateView3 = (TextView) findViewById(R.id.state03);
		stateView4 = (TextView) findViewById(R.id.state04);
		stateView5 = (TextView) findViewById(R.id.state05);
		stateView6 = (TextView) findViewById(R.id.state06);
		stateView7 = (TextView) findViewById(R.id.state07);
		// getStateView reads this group's children by index when the step bar is drawn.
		stateGroup = (RadioGroup) findViewById(R.id.radiogroup);

		detailDescView.setOnClickListener(new ApplyDoingDetailClickListener(this));
		noButton = (Button) findViewById(R.id.okno);
		noButton.setOnClickListener(new OrderExceptionClickListener(this));
		goButton = (Button) findViewById(R.id.okgo);

		publisherMobileView.setOnClickListener(new ApplyDetailCallClickListener(this));// 发包方电话

		customerMobileView.setOnClickListener(new CallPhoneClickListener(this));// 电话
		// 加载联网数据
		if (!checkNet()) {
			// Offline path: only rows cached for this order with flag "02" are read, and only the
			// first match is shown; when none exist or the query fails, the views keep their
			// layout defaults.
			try {
				List<SaveOffLineJsonBean> offline = db.findAll(Selector.from(SaveOffLineJsonBean.class).where(WhereBuilder.b("orderNumber", "=", orderNumber).and("flag", "=", "02")));
				if (offline != null && offline.size() > 0) {
					showOfflineDetail(offline.get(0));
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		} else {
			// Online path; the reply is handled by DetailLoadCallback, which receives this
			// activity.
			loadDetail();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the request code and the result code must be 990; on any other return the screen is
		// left as it was, otherwise the detail is fetched again from the server.
		if (requestCode == 990 && resultCode == 990) {
			loadDetail();
		}
	}

	/**
	 * 获取数据
	 */
	final void loadDetail() {
		// Reads the user id from sp (empty string if absent) and the current orderNumber at call
		// time, so a reload targets the same order that onCreate loaded.
		ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET, ApiUtils.buildDoWorkOrderDetailUrl(sp.getString("userId", ""), orderNumber), new DetailLoadCallback(this));
	}

	/***
	 * 改变订单状态
	 * 
	 * @param position
	 */
	void loadServiceState(int position) {
		// position indexes serviceStates as last set by showDetail, so it must lie within that
		// list; the chosen state's code is sent with the user id and order number, and
		// ActionResultCallback handles the reply.
		ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET, ApiUtils.buildDoWorkOrderServiceStateUrl(sp.getString("userId", ""), orderNumber, serviceStates.get(position).getService_state_code()), new ActionResultCallback(this));
	}

	/**
	 * 成功后显示数据
	 * 
	 * @param result
	 */
	void showDetail(DoWorkOrderResponseDetailBean result) {
		// Every value below is read through result.getData(), so the response must carry a data
		// object.
		orderNumberView.setText("订单编号：" + result.getData().getOrderNumber());
		priceView.setText(result.getData().getPrice());
		locationView.setText(result.getData().getLocation());
		employerView.setText(result.getData().getEmployName());
		orderTimeView.setText("发布时间：" + result.getData().getOrderTime());
		startTimeView.setText("服务开始时间：" + result.getData().getServiceStartTime());
		endTimeView.setText("服务结束时间：" + result.getData().getServiceEndTime());
		publisherView.setText("发包方：" + result.getData().getEmployName());
		publisherMobileView.setText(result.getData().getPublisher_mobile());
		customerView.setText("客户名：" + result.getData().getCustomer_name());
		customerMobileView.setText(result.getData().getCustomer_mobile());
		addressView.setText("客户地址：" + result.getData().getCustomer_address());
		String detailDetDesc = "";
		if (result.getData().getDetailDesc() != null) {
			detailDetDesc = result.getData().getDetailDesc();
		}
		detailDescView.setText(ApiUtils.toHalfWidth(result.getData().getDetailDesc()));
		// The change-request section (heading, layout and divider) is shown only for a non-empty
		// list. The backing list is cleared before refilling so a reload does not duplicate rows,
		// and the adapter is set before sizing because fitModifyListHeight reads it back from the
		// list.
		if (result.getData().getModifyApplyList() != null && result.getData().getModifyApplyList().size() > 0) {
			modifyDescView.setVisibility(View.VISIBLE);
			modifyLayout.setVisibility(View.VISIBLE);
			modifyDivider.setVisibility(View.VISIBLE);
			modifyApplies.clear();
			modifyApplies.addAll(result.getData().getModifyApplyList());
			modifyAdapter = new ModifyApplyAdapter();
			modifyListView.setAdapter(modifyAdapter);
			fitModifyListHeight(modifyListView);
		} else {
			modifyDescView.setVisibility(View.GONE);
			modifyLayout.setVisibility(View.GONE);
			modifyDivider.setVisibility(View.GONE);
		}
		// Same pattern for acceptance records, except that only the layout and divider change
		// visibility; acceptDescView is not toggled here.
		if (result.getData().getAcceptList() != null && result.getData().getAcceptList().size() > 0) {
			accepts.clear();
			accepts.addAll(result.getData().getAcceptList());
			acceptAdapter = new AcceptAdapter();
			acceptListView.setAdapter(acceptAdapter);
			fitAcceptListHeight(acceptListView);
			acceptLayout.setVisibility(View.VISIBLE);
			acceptDivider.setVisibility(View.VISIBLE);
		} else {
			acceptLayout.setVisibility(View.GONE);
			acceptDivider.setVisibility(View.GONE);
		}
		// 订单类型图片
		bitmapUtils.display(typeImage, result.getData().getImg());

		// Replaced on every call and may be null; the step bar, the action button and
		// loadServiceState all read this list.
		serviceStates = result.getData().getService_state();

		// 修改按钮设置
		if ("1".equals(result.getData().getIsLaunchOrderModify())) {
			noButton.setVisibility(View.GONE);
		} else {
			noButton.setVisibility(View.VISIBLE);
		}

		// 设置订单状态
		if (serviceStates != null && serviceStates.size() > 0) {
			// A process may have fewer than seven steps; the labels past its last step stay empty.
			TextView[] stateViews = { stateView1, stateView2, stateView3, stateView4, stateView5, stateView6, stateView7 };
			for (int index = 0; index < serviceStates.size() && index < stateViews.length; index++) {
				stateViews[index].setText(serviceStates.get(index).getService_state_name());
			}
			// Shown whenever states exist, but setButtonForState below may hide it again depending
			// on the chosen step's button flag.
			goButton.setVisibility(View.VISIBLE);

		} else {
			goButton.setVisibility(View.GONE);
		}
		// With no state list the action button is already hidden and there is nothing more to
		// draw.
		if (serviceStates == null) {
			return;
		}
		// Each step gets a time label, a top icon and a text color. Steps with a time are finished
		// (finish icon, green). An unfinished step right after a finished one is current (enable
		// icon, red). Later unfinished steps get the disable icon and grey. Example with times [t,
		// t, empty, empty]: steps 0 and 1 are green, step 2 red, step 3 grey.
		for (int index = 0; index < serviceStates.size(); index++) {

			if (serviceStates.get(index).getService_state_time() != null) {
				// Double spaces in the time become line breaks, so "date  time" is shown on two
				// lines.
				getStateView(index).setText(serviceStates.get(index).getService_state_time().replaceAll("  ", ("\n")));// 时间里有两个空格
			} else {
				getStateView(index).setText("");
			}
			// 第一个按钮和最后一个按钮
			if (index == 0) {// 第一个
				if (TextUtils.isEmpty(serviceStates.get(index).getService_state_time())) {
					Drawable drawable = getResources().getDrawable(R.drawable.process_enable_left);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					getStateView(index).setCompoundDrawables(null, drawable, null, null);
					setStateColor(1, index);
				} else {
					Drawable drawable = getResources().getDrawable(R.drawable.process_finish_left);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					getStateView(index).setCompoundDrawables(null, drawable, null, null);
					setStateColor(3, index);
				}
			} else if (index == (serviceStates.size() - 1)) {// 最后一个
				if (TextUtils.isEmpty(serviceStates.get(index).getService_state_time())) {
					if (TextUtils.isEmpty(serviceStates.get(index - 1).getService_state_time())) {// 上一个状态为空，本状态为灰色
						Drawable drawable = getResources().getDrawable(R.drawable.process_disable_right);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						getStateView(index).setCompoundDrawables(null, drawable, null, null);
						setStateColor(1, index);
					} else {// 上一个状态不为空
						Drawable drawable = getResources().getDrawable(R.drawable.process_enable_right);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						getStateView(index).setCompoundDrawables(null, drawable, null, null);
						setStateColor(2, index);
					}
				} else {
					Drawable drawable = getResources().getDrawable(R.drawable.process_finish_right);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					getStateView(index).setCompoundDrawables(null, drawable, null, null);
					setStateColor(3, index);
				}
			} else {// 中间按钮
				if (TextUtils.isEmpty(serviceStates.get(index).getService_state_time())) {
					if (TextUtils.isEmpty(serviceStates.get(index - 1).getService_state_time())) {// 上一个状态为空，本状态为灰色
						Drawable drawable = getResources().getDrawable(R.drawable.process_disable_center);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						getStateView(index).setCompoundDrawables(null, drawable, null, null);
						setStateColor(1, index);
					} else {// 上一个状态不为空
						Drawable drawable = getResources().getDrawable(R.drawable.process_enable_center);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						getStateView(index).setCompoundDrawables(null, drawable, null, null);
						setStateColor(2, index);
					}
				} else {
					Drawable drawable = getResources().getDrawable(R.drawable.process_finish_center);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					getStateView(index).setCompoundDrawables(null, drawable, null, null);
					setStateColor(3, index);
				}
			}
		}
		// 设置按钮
		for (int index = 0; index < serviceStates.size(); index++) {
			if (index == (serviceStates.size() - 1)) {
				setButtonForState(index);
			} else if (TextUtils.isEmpty(serviceStates.get(index).getService_state_time())) {
				setButtonForState(index);
				break;
			}
		}
	}

	/**
	 * state selects the text color: 1 grey, 2 red, 3 green. position maps 0–6 onto
	 * stateView1–stateView7; any other position or state changes nothing.
	 */
	private void setStateColor(int state, int position) {
		if (state == 1) {// 灰色
			if (position == 1) {
				stateView2.setTextColor(Color.parseColor("#76838C"));
			} else if (position == 2) {
				stateView3.setTextColor(Color.parseColor("#76838C"));
			} else if (position == 3) {
				stateView4.setTextColor(Color.parseColor("#76838C"));
			} else if (position == 4) {
				stateView5.setTextColor(Color.parseColor("#76838C"));
			} else if (position == 5) {
				stateView6.setTextColor(Color.parseColor("#76838C"));
			} else if (position == 6) {
				stateView7.setTextColor(Color.parseColor("#76838C"));
			} else if (position == 0) {
				stateView1.setTextColor(Color.parseColor("#76838C"));
			}
		} else if (state == 2) {// 红色
			if (position == 1) {
				stateView2.setTextColor(Color.parseColor("#E64640"));
			} else if (position == 2) {
				stateView3.setTextColor(Color.parseColor("#E64640"));
			} else if (position == 3) {
				stateView4.setTextColor(Color.parseColor("#E64640"));
			} else if (position == 4) {
				stateView5.setTextColor(Color.parseColor("#E64640"));
			} else if (position == 5) {
				stateView6.setTextColor(Color.parseColor("#E64640"));
			} else if (position == 6) {
				stateView7.setTextColor(Color.parseColor("#E64640"));
			} else if (position == 0) {
				stateView1.setTextColor(Color.parseColor("#E64640"));
			}
		} else if (state == 3) {// 绿色
			if (position == 1) {
				stateView2.setTextColor(Color.parseColor("#6Dbb4b"));
			} else if (position == 2) {
				stateView3.setTextColor(Color.parseColor("#6Dbb4b"));
			} else if (position == 3) {
				stateView4.setTextColor(Color.parseColor("#6Dbb4b"));
			} else if (position == 4) {
				stateView5.setTextColor(Color.parseColor("#6Dbb4b"));
			} else if (position == 5) {
				stateView6.setTextColor(Color.parseColor("#6Dbb4b"));
			} else if (position == 6) {
				stateView7.setTextColor(Color.parseColor("#6Dbb4b"));
			} else if (position == 0) {
				stateView1.setTextColor(Color.parseColor("#6Dbb4b"));
			}
		}
	}

	/***
	 * 设置底部按钮
	 * 
	 * @param index
	 */
	private void setButtonForState(int index) {
		// The button always takes the step's name, but it is shown and wired to that step only
		// when the step's button field is the string "true"; otherwise it is hidden.
		goButton.setText(serviceStates.get(index).getService_state_name());
		if (serviceStates.get(index).getButton().equals("true")) {
			goButton.setVisibility(View.VISIBLE);
			goButton.setOnClickListener(new StateChangeClickListener(this, index));
		} else {
			goButton.setVisibility(View.GONE);
		}
	}

	private CompoundButton.OnCheckedChangeListener checkListener = new ServiceStateCheckListener(this);

	/**
	 * Returns the radio group's child at index, or null when the group has no child there.
	 */
	private TextView getStateView(int index) {
		return (TextView) stateGroup.getChildAt(index);
	}

	/**
	 * 自适应ListView的高度
	 * 
	 * @param CustomListView
	 */
	private void fitModifyListHeight(CustomListView CustomListView) {

		// Works only after a ModifyApplyAdapter has been set on the list; with no adapter the
		// height is left unchanged.
		ModifyApplyAdapter listAdapter = (ModifyApplyAdapter) CustomListView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		// getView builds each row fresh with no recycled view; each row is measured unconstrained
		// and the heights are summed.
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, CustomListView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度

		}

		System.out.println("aaa===" + totalHeight);

		ViewGroup.LayoutParams params = CustomListView.getLayoutParams();

		// Adds one divider between each pair of rows plus a fixed 80 pixels: for 3 rows of 100 px
		// and a 2 px divider, 300 + 2 × 2 + 80 = 384. showDetail passes only non-empty lists, so
		// count - 1 is never negative here.
		params.height = totalHeight + (CustomListView.getDividerHeight() * (listAdapter.getCount() - 1));
		params.height += 80;

		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度

		CustomListView.setLayoutParams(params);

	}

	/**
	 * Same sizing as fitModifyListHeight, applied to the acceptance list and its AcceptAdapter.
	 */
	private void fitAcceptListHeight(CustomListView CustomListView) {

		AcceptAdapter listAdapter = (AcceptAdapter) CustomListView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, CustomListView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度

		}

		System.out.println("aaa===" + totalHeight);

		ViewGroup.LayoutParams params = CustomListView.getLayoutParams();

		params.height = totalHeight + (CustomListView.getDividerHeight() * (listAdapter.getCount() - 1));
		params.height += 80;

		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度

		CustomListView.setLayoutParams(params);

	}

	/**
	 * One holder type serves both adapters; each fills only the fields for its own row layout, and
	 * the holder is not kept after getView returns.
	 */
	private static class ViewHolder {
		TextView applyReasonView;
		TextView applyPriceView;
		TextView dealResultView;
		TextView dealReasonView;
		TextView acceptNameView;
		TextView acceptDescView;
		TextView acceptTimeView;
	}

	/***
	 * 变更信息
	 */
	private class ModifyApplyAdapter extends BaseAdapter {

		@Override
		public Object getItem(int position) {
			return getModifyApply(position);
		}

		/**
		 * Counts the shared modifyApplies list, which showDetail refills in place, so the adapter
		 * follows the latest response.
		 */
		@Override
		public int getCount() {
			return modifyApplies.size();
		}

		public ModifyApplyBean getModifyApply(int position) {
			return modifyApplies.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new row on every call and ignores convertView; each text passes through
			// ApiUtils.toHalfWidth before display.
			ViewHolder holder = new ViewHolder();
			View view = getLayoutInflater().inflate(R.layout.order_detail_modify_list_row, null);
			holder.applyReasonView = (TextView) view.findViewById(R.id.applyReason);
			holder.applyPriceView = (TextView) view.findViewById(R.id.applyPrice);
			holder.dealResultView = (TextView) view.findViewById(R.id.dealResult);
			holder.dealReasonView = (TextView) view.findViewById(R.id.dealReason);
			holder.applyReasonView.setText(ApiUtils.toHalfWidth(modifyApplies.get(position).getApplyReason()));
			holder.applyPriceView.setText(ApiUtils.toHalfWidth(modifyApplies.get(position).getApplyPrice()));
			holder.dealResultView.setText(ApiUtils.toHalfWidth(modifyApplies.get(position).getDealResult()));
			holder.dealReasonView.setText(ApiUtils.toHalfWidth(modifyApplies.get(position).getDealReason()));
			return view;
		}

	}

	/**
	 * Lists acceptance records from accepts and is built the same way as ModifyApplyAdapter, with
	 * its own row layout.
	 */
	private class AcceptAdapter extends BaseAdapter {

		@Override
		public Object getItem(int position) {
			return getAccept(position);
		}

		@Override
		public int getCount() {
			return accepts.size();
		}

		public AcceptBean getAccept(int position) {
			return accepts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = new ViewHolder();
			View view = getLayoutInflater().inflate(R.layout.order_detail_accept_list_row, null);
			holder.acceptNameView = (TextView) view.findViewById(R.id.acceptName);
			holder.acceptDescView = (TextView) view.findViewById(R.id.acceptDesc);
			holder.acceptTimeView = (TextView) view.findViewById(R.id.acceptTime);
			holder.acceptNameView.setText(ApiUtils.toHalfWidth((accepts.get(position).getAcceptName())));
			holder.acceptDescView.setText(ApiUtils.toHalfWidth(accepts.get(position).getAcceptDesc()));
			holder.acceptTimeView.setText(ApiUtils.toHalfWidth(accepts.get(position).getAcceptTime()));
			return view;
		}

	}

	private boolean loaded = true;

	/**
	 * Backing lists for the two adapters; they are created once and cleared and refilled by
	 * showDetail, never replaced.
	 */
	private List<ModifyApplyBean> modifyApplies = new ArrayList<ModifyApplyBean>();

	private List<AcceptBean> accepts = new ArrayList<AcceptBean>();

	/**
	 * Null until a detail has been shown; set from the response by showDetail.
	 */
	List<ServiceStateBean> serviceStates;

	private ModifyApplyAdapter modifyAdapter;

	private AcceptAdapter acceptAdapter;

	private CustomListView modifyListView;

	private CustomListView acceptListView;

	private LinearLayout modifyLayout;

	private LinearLayout acceptLayout;

	private View modifyDivider;

	private View acceptDivider;

	/**
	 * Acts on the step chosen in showDetail; its click listener is replaced each time
	 * setButtonForState shows it.
	 */
	Button goButton;

	private Button noButton;

	private RadioGroup stateGroup;

	private ImageView typeImage;

	private TextView orderNumberView;

	private TextView locationView;

	private TextView priceView;

	private TextView employerView;

	private TextView orderTimeView;

	private TextView startTimeView;

	private TextView endTimeView;

	private TextView publisherView;

	private TextView customerView;

	private TextView addressView;

	TextView publisherMobileView;

	TextView customerMobileView;

	private TextView modifyDescView;

	private TextView acceptDescView;

	TextView stateView1;

	private TextView stateView2;

	private TextView stateView3;

	private TextView stateView4;

	private TextView stateView5;

	private TextView stateView6;

	private TextView stateView7;

	// 订单编号
	String orderNumber;

	String remark;

	/***
	 * 展示线下的信息
	 * 
	 * @param offline
	 */
	private void showOfflineDetail(SaveOffLineJsonBean offline) {

		try {
			// The cached JSON is parsed into the same response type the online path uses; only a
			// status of "0" is displayed, and any parse failure is printed and leaves the screen
			// unfilled.
			DoWorkOrderResponseDetailBean result = mapper.readValue(offline.getJson(), DoWorkOrderResponseDetailBean.class);
			if ("0".equals(result.getStatus()))
				showDetail(result);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
