/*
 * Shows one order's details together with two optional comment lists, one for the engineer
 * appraisal and one for the publish appraisal. onCreate reads the order number from the intent
 * extras, wires the views and both comment adapters, then branches. With a connection it sends a
 * GET whose result goes to a callback object. When checkNet reports no connection it reads a
 * cached JSON row from the local database and hands it to bindOfflineDetail. Binding fills
 * engineerComments and publishComments, which the adapters read directly, then notifies each
 * adapter and resizes its ListView so every row shows inside the surrounding ScrollView.
 */
package com.garsavia.ordersysapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.CommentItemBean;
import com.garsavia.ordersysapp.bean.JHDetailResponseBean;
import com.garsavia.ordersysapp.bean.SaveOffLineJsonBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class JianghuDetailActivity extends OrderBaseActivity {
	ImageView orderImage;
	TextView orderNumberView;
	TextView locationView;
	TextView priceView;
	TextView employerNameView;
	TextView orderTimeView;
	TextView serviceStartTimeView;
	TextView serviceTimeView;
	TextView clientText1View;
	TextView clientText2View;
	TextView orderStateView;
	TextView incomeTitleView;
	/**
	 * Read from the "orderNumber" extra, defaulting to an empty string; stays null when the intent
	 * carries no extras. Used both as the cache lookup key and in the detail URL.
	 */
	String orderNumber;
    ListView engineerListView;
    ListView publishListView;
	EngineerCommentAdapter engineerAdapter;
	PublishCommentAdapter publishAdapter;
    TextView detailDescView;
    private ScrollView scrollView;
    String detailDesc;
	LinearLayout engineerCommentLayout;
	LinearLayout publishCommentLayout;
	String engineerId;
	View divider;
	
	/**
	 * Backing lists that the two adapters read by reference; bindOfflineDetail appends to them
	 * with addAll rather than replacing them.
	 */
	List<CommentItemBean> engineerComments = new ArrayList<CommentItemBean>();
	List<CommentItemBean> publishComments = new ArrayList<CommentItemBean>();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android throws if a window feature is requested
		// after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jianghu_detail_info_layout);
		// Without extras the lookup is skipped and orderNumber stays null for both the offline
		// query and the URL.
		if(getIntent().getExtras() != null){
			orderNumber = getIntent().getExtras().getString("orderNumber","");
		}
		divider = findViewById(R.id.tv_line7);
		engineerCommentLayout = (LinearLayout)findViewById(R.id.tv_layoutNew7);
		publishCommentLayout = (LinearLayout)findViewById(R.id.tv_layoutNew8);
		serviceTimeView = (TextView)findViewById(R.id.serviceTime);
		detailDescView = (TextView) findViewById(R.id.detailDesWeb);
		orderStateView = (TextView)findViewById(R.id.orderStateName);
		incomeTitleView = (TextView)findViewById(R.id.incomeTitle);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		
		orderImage = (ImageView)findViewById(R.id.image);
		orderNumberView = (TextView)findViewById(R.id.orderNumber);
		locationView = (TextView)findViewById(R.id.location);
		priceView = (TextView)findViewById(R.id.price);
		employerNameView = (TextView)findViewById(R.id.employerName);
		orderTimeView = (TextView)findViewById(R.id.orderTime);
		serviceStartTimeView = (TextView)findViewById(R.id.serviceStartTime);
		serviceStartTimeView.setOnClickListener(new OpenEngineerDetailClickListener(this));
		clientText1View = (TextView)findViewById(R.id.clienttext1);
		clientText2View = (TextView)findViewById(R.id.clienttext2);
		engineerListView = (ListView)findViewById(R.id.engineer_pull_list);
		publishListView = (ListView)findViewById(R.id.publish_pull_list);
		detailDescView.setOnClickListener(new OpenWebInfoClickListener(this));

		engineerAdapter = new EngineerCommentAdapter();
		publishAdapter = new PublishCommentAdapter();
		// The adapters are attached while their lists are still empty; rows appear only after
		// binding fills the lists and notifies.
		engineerListView.setAdapter(engineerAdapter);
		publishListView.setAdapter(publishAdapter);
		
		if (!checkNet()) {
			try{
				// Matches cached rows on orderNumber with flag "01" and binds only the first
				// match. With no match the screen keeps its layout defaults, and a DbException is
				// only printed.
				List<SaveOffLineJsonBean> bean = db.findAll(Selector
						.from(SaveOffLineJsonBean.class).where(WhereBuilder.b("orderNumber", "=", orderNumber)
								.and("flag","=", "01")));
				if(bean != null && bean.size() > 0){
					bindOfflineDetail(bean.get(0));
				}					
			}
			catch (DbException e) {
				e.printStackTrace();
			}
		} else {
			// Online path; the response is handled by JianghuDetailCallBack, which is given this
			// activity.
			loadDetail();
		}
	}
	
	/**
	 * The URL is built from the stored "userId" preference (empty string if unset) and the current
	 * orderNumber.
	 */
	private void loadDetail(){
		ApiUtils
		.getHttpUtils()
		.send(HttpRequest.HttpMethod.GET,
				ApiUtils.buildPlatformOrderDetailUrl(sp.getString("userId", ""),orderNumber),
				new JianghuDetailCallBack(this));
	}
	
	/**
	 * 动态调整工程师评价列表高度
	 * 
	 * @param listView
	 */
	void adjustEngineerListHeight(ListView listView) {
		// The cast assumes the list was given an EngineerCommentAdapter; with no adapter the
		// method returns and leaves the height untouched.
		EngineerCommentAdapter adapter = (EngineerCommentAdapter) listView
				.getAdapter();
		if (adapter == null)
			return;
		// Each row is built fresh with a null convertView and measured with 0, 0
		// (MeasureSpec.UNSPECIFIED), so it takes its natural height. Summing rows plus one divider
		// between each pair gives a fixed height that shows every row inside the ScrollView.
		// Example: 3 rows of 80 px with a 2 px divider give 240 + 2 × 2 = 244.
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		System.out.println("aaa===" + totalHeight);

		ViewGroup.LayoutParams params = listView.getLayoutParams();

		int footHeight = listView.getDividerHeight();
		params.height = totalHeight + (footHeight) * (adapter.getCount() - 1);

		// Applying the changed params makes the list lay out again at the new fixed height.
		listView.setLayoutParams(params);
	}
	
	/**
	 * 动态调整评价列表高度
	 * 
	 * @param listView
	 */
	final void adjustPublishListHeight(ListView listView) {
		PublishCommentAdapter adapter = (PublishCommentAdapter) listView
				.getAdapter();
		if (adapter == null)
			return;
		// Same measurement as adjustEngineerListHeight, but over the publish comments.
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		System.out.println("aaa===" + totalHeight);

		ViewGroup.LayoutParams params = listView.getLayoutParams();

		int footHeight = listView.getDividerHeight();
		params.height = totalHeight + (footHeight) * (adapter.getCount() - 1);

		listView.setLayoutParams(params);
	}
	
	private void bindOfflineDetail(SaveOffLineJsonBean offlineBean){
		try {
			// Parses the cached JSON into a JHDetailResponseBean. Any exception while parsing or
			// binding, including a null data object, lands in the catch below and shows a failure
			// toast.
			JHDetailResponseBean response = mapper.readValue(offlineBean
					.getJson(), JHDetailResponseBean.class);
			// Only status "0" binds the detail; any other status shows a toast instead.
			if ("0".equals(response.getStatus())) {
				orderNumberView.setText("服务内容：  "+response.getData().getServiceName());
				locationView.setText(response.getData().getLocation());
				employerNameView.setText(response.getData().getEmployName());
				orderTimeView.setText("发布时间："+response.getData().getPublishTime());
				orderStateView.setText(response.getData().getOrderStateName());
				priceView.setText("￥" + response.getData().getPrice());
				serviceStartTimeView.setText("工程师："+response.getData().getEngineerName());
				engineerId = response.getData().getEngineerId();
				serviceTimeView.setText(response.getData().getServiceTime());
				bitmapUtils.display(orderImage,response.getData().getImg());
				// Normalizes a null description to an empty string so detailDesc is never null
				// after a successful bind.
				detailDesc = response.getData().getDetailDesc() == null ? "" : response.getData().getDetailDesc();
				// An empty or null description shows a fixed placeholder; otherwise the text
				// passes through ApiUtils.toHalfWidth first.
				if(TextUtils.isEmpty(response.getData().getDetailDesc())){
					detailDescView.setText("暂无");
				}else{
				detailDescView.setText(ApiUtils.toHalfWidth(response.getData()
						.getDetailDesc()));
				}
				// The section is shown only when the appraisal and its item list are both
				// non-null; an empty item list still counts as present.
				if(response.getData().getEngineerAppraise() != null 
						&& response.getData().getEngineerAppraise().getCommentItemList() != null){
					clientText1View.setText(response.getData().getEngineerAppraise().getCommentDetail());
					engineerCommentLayout.setVisibility(View.VISIBLE);
					incomeTitleView.setText("评价");
					engineerComments.addAll(response.getData().getEngineerAppraise()
							.getCommentItemList());
				}else{
					engineerCommentLayout.setVisibility(View.GONE);
				}

				if(response.getData().getPublishAppraise() != null 
						&& response.getData().getPublishAppraise().getCommentItemList() != null){
					clientText2View.setText(response.getData().getPublishAppraise().getCommentDetail());
					publishCommentLayout.setVisibility(View.VISIBLE);
					incomeTitleView.setText("评价");
					publishComments.addAll(response.getData().getPublishAppraise()
							.getCommentItemList());
				}else{
					publishCommentLayout.setVisibility(View.GONE);
				}
				
				// Neither section visible hides the title and the divider. Both visible sets a
				// combined label. Exactly one visible keeps the label set in that section's
				// branch.
				if(engineerCommentLayout.getVisibility() != View.VISIBLE && publishCommentLayout.getVisibility() != View.VISIBLE){
					incomeTitleView.setText("双方评价: 无");
					incomeTitleView.setVisibility(View.GONE);
					divider.setVisibility(View.GONE);
				}else if(engineerCommentLayout.getVisibility() == View.VISIBLE && publishCommentLayout.getVisibility() == View.VISIBLE){
					incomeTitleView.setText("评价: ");
				}
				// Each adapter is notified before its list is resized, so the measured height and
				// the rows drawn both reflect the newly appended comments.
				engineerAdapter.notifyDataSetChanged();
				adjustEngineerListHeight(engineerListView);
				publishAdapter.notifyDataSetChanged();
				adjustPublishListHeight(publishListView);
			} else {
				ToastUtils.showToast(this, "网络没有开启！");
			}

		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.showToast(this, "操作失败！");
		}
	}
	
	/**
	 * Caches the three row views on the row via setTag, so a recycled convertView skips the
	 * findViewById lookups.
	 */
	private class CommentRowHolder {
		TextView nameView;
		TextView scoreView;
		RatingBar ratingBar;
	}
	
	/**
	 * Row source for the engineer list, reading engineerComments by reference so appended items
	 * are picked up on the next notify.
	 */
	class EngineerCommentAdapter extends BaseAdapter {

		private EngineerCommentAdapter() {
		}

		@Override
		public int getCount() {
			return engineerComments.size();
		}

		@Override
		public Object getItem(int i) {
			return getCommentAt(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		public CommentItemBean getCommentAt(int i) {
			return engineerComments.get(i);
		}

		@Override
		public View getView(int i, View view, ViewGroup group) {
			CommentRowHolder holder;
			// A null convertView inflates a new row and attaches a holder. Otherwise the holder
			// stored on the recycled row is reused.
			if (view == null) {
				holder = new CommentRowHolder();
				view = getLayoutInflater().inflate(
						R.layout.comment_finish_list_row, null);
				holder.nameView = (TextView) view
						.findViewById(R.id.commentItemName);
				holder.scoreView = (TextView) view
						.findViewById(R.id.commentItemScore);
				holder.ratingBar = (RatingBar) view
						.findViewById(R.id.commentItemCode);

				view.setTag(holder);
			} else {
				holder = (CommentRowHolder) view.getTag();
			}
			// 名称，得分，选择栏
			holder.nameView.setText(engineerComments.get(i).getName());

			// Half-star steps over five stars, so the bar can show scores from 0 to 5 in 0.5
			// increments.
			holder.ratingBar.setStepSize((float) 0.5);
			holder.ratingBar.setNumStars(5);
			if (TextUtils.isEmpty(engineerComments.get(i).getScore())) {
				// The default is written back into the bean, so later calls for this row see "0"
				// as well.
				engineerComments.get(i).setScore("0");
			}
			// The score text is set after the empty-score default above, so it shows 0.
			holder.scoreView.setText(engineerComments.get(i).getScore() + " 分");
			// Progress is twice the score, for example 3.5 gives 7. The int cast truncates, so 3.7
			// also gives 7. A score that is not a number makes parseFloat throw
			// NumberFormatException out of getView.
			holder.ratingBar.setProgress((int) (Float.parseFloat(engineerComments.get(i).getScore()) * 2));
			// Disabled so the bar only displays the score and cannot be changed by touch.
			holder.ratingBar.setEnabled(false);
			return view;
		}
	}
	
	/**
	 * Same row building as EngineerCommentAdapter, but backed by publishComments.
	 */
	class PublishCommentAdapter extends BaseAdapter {

		private PublishCommentAdapter() {
		}

		@Override
		public int getCount() {
			return publishComments.size();
		}

		@Override
		public Object getItem(int i) {
			return getCommentAt(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		public CommentItemBean getCommentAt(int i) {
			return publishComments.get(i);
		}

		@Override
		public View getView(int i, View view, ViewGroup group) {
			CommentRowHolder holder;
			if (view == null) {
				holder = new CommentRowHolder();
				view = getLayoutInflater().inflate(
						R.layout.comment_finish_list_row, null);
				holder.nameView = (TextView) view
						.findViewById(R.id.commentItemName);
				holder.scoreView = (TextView) view
						.findViewById(R.id.commentItemScore);
				holder.ratingBar = (RatingBar) view
						.findViewById(R.id.commentItemCode);

				view.setTag(holder);
			} else {
				holder = (CommentRowHolder) view.getTag();
			}
			// 名称，得分，选择栏
			holder.nameView.setText(publishComments.get(i).getName());

			holder.ratingBar.setStepSize((float) 0.5);
			holder.ratingBar.setNumStars(5);
			// Defaulting an empty score to "0" keeps the parseFloat call below from throwing on an
			// empty string.
			if (TextUtils.isEmpty(publishComments.get(i).getScore())) {
				publishComments.get(i).setScore("0");
			}
			holder.scoreView.setText(publishComments.get(i).getScore() + " 分");
			holder.ratingBar.setProgress((int) (Float.parseFloat(publishComments.get(i).getScore()) * 2));
			holder.ratingBar.setEnabled(false);
			return view;
		}
	}
}
