/*
 * Shows a pull-to-refresh list of the user's work orders, fetched page by page with a GET to
 * buildFinishWorkOrderListUrl for the stored userId. The response goes to a MoneyListCallback
 * built with this fragment. Without a network, the list is read instead from the local database
 * rows whose qufenflag is "04". The orders list feeds OrderListAdapter directly. The
 * package-visible fields are handed, through this fragment, to the pull, item-click and response
 * listeners created in onActivityCreated. onCreateView must run first, because it captures the
 * list and empty views used by everything after it.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.ApplyOrderBean;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshBase;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshListView;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class MyMoneyApplyFragment extends BaseFragment {

	private View rootView;
	PullToRefreshListView listView;
	OrderListAdapter adapter;
	List<ApplyOrderBean> orders = new ArrayList<ApplyOrderBean>();
	int pageNumber = 1;
	int totalPages = 1;
	TextView emptyView;
	boolean isFirstLoad=true;

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
							 final Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.apply_fragment_get, null);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_list);
		emptyView=(TextView) rootView.findViewById(R.id.nolistdata);
		return rootView;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A stored value of "0" marks an incomplete profile; any other value, including the
		// missing-key default "", leaves the empty view's text as it is.
		String isComplete = prefs.getString("user_complete", "");

		//如果用户没填完善信息，没有权限
		if ("0".equals(isComplete)) {
			SpannableString spStr = new SpannableString("完善信息才能抢单,点击这里去完善！");
			// The span covers indexes 11 to 12 of the message (the end index 13 is exclusive),
			// coloring and underlining the two characters that act as the link.
			spStr.setSpan(new ForegroundColorSpan(Color.BLUE),11,13,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			UnderlineSpan us= new UnderlineSpan();
			spStr.setSpan(us,11,13,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			emptyView.setText(spStr);
		}
		// The click listener is attached whatever the profile state is, so the empty view is
		// always tappable.
		emptyView.setOnClickListener(new CompleteInfoClickListener(this));

		listView.setScrollingWhileRefreshingEnabled(true);
		// Mode.BOTH enables pulling from both the top and the bottom of the list.
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		listView.getLoadingLayoutProxy(true, true).setPullLabel(getString(R.string.continue_downpull));
		listView.getLoadingLayoutProxy(true, true).setReleaseLabel(getString(R.string.release_downpull));
		listView.getLoadingLayoutProxy(true, true).setRefreshingLabel(getString(R.string.loading_downpull));

		listView.setOnRefreshListener(new MoneyPullListener(this));

		listView.setOnItemClickListener(new MoneyItemClickListener(this));

		adapter = new OrderListAdapter();
		listView.setAdapter(adapter);
		// The first load requests page 1, the field's initial value, passed as a string.
		loadApplyList(pageNumber+"");
	}


	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Both the request and result codes must be 222; the list is then put into its refreshing
		// state.
		if (requestCode == 222 && resultCode == 222) {
			listView.setRefreshing(true);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Adapter reading straight from the fragment's orders field, so replacing that list changes
	 * what the adapter reports.
	 */
	class OrderListAdapter extends BaseAdapter {


		@Override
		public Object getItem(final int position) {
			return getOrder(position);
		}

		private OrderListAdapter() {}

		@Override
		public int getCount() {
			// The null check covers orders being reassigned from the database lookup in
			// loadApplyList.
			return orders == null ? 0 : orders.size();
		}

		public ApplyOrderBean getOrder(final int position) {
			return orders.get(position);
		}

		@Override
		public long getItemId(final int position) {
			return position;
		}

		@Override
		public View getView(final int position, final View convertView, final ViewGroup p) {
			// Uses the view-holder pattern: a row is inflated and its views are looked up once,
			// then reused through the tag stored on it.
			View v = convertView;
			OrderRowHolder holder = null;

			if (v == null) {
				holder = new OrderRowHolder();
				LayoutInflater inflater = MyMoneyApplyFragment.this.getActivity()
						.getLayoutInflater();
				v = inflater.inflate(R.layout.apply_money_list_row, null);

				holder.orderTimeView = (TextView) v.findViewById(R.id.orderTime);
				holder.priceView = (TextView) v.findViewById(R.id.price);
				holder.shortDescView = (TextView) v.findViewById(R.id.shortDesc);
				holder.startTimeView = (TextView) v.findViewById(R.id.serviceStartTime);
				holder.locationView = (TextView) v.findViewById(R.id.location);
				holder.employerNameView = (TextView) v.findViewById(R.id.employerName);
				holder.commentView = (TextView) v.findViewById(R.id.isComment);
				holder.typeImage = (ImageView) v.findViewById(R.id.image_type);
				holder.newImage=(ImageView) v.findViewById(R.id.image_new);
				v.setTag(holder);
			} else {
				holder = (OrderRowHolder) v.getTag();
			}
			// The message line is hidden when its text is null or empty, so rows without a message
			// take up no space.
			if(TextUtils.isEmpty(orders.get(position).getMsgText())){
				holder.orderTimeView.setVisibility(View.GONE);
			}else{
				holder.orderTimeView.setVisibility(View.VISIBLE);
			}
			holder.orderTimeView.setText(orders.get(position).getMsgText());
			// Collapses a doubled currency sign, so "￥￥50" becomes "￥50"; getPrice must not return
			// null.
			String charge=orders.get(position).getPrice().replaceAll("￥￥","￥");
			holder.priceView.setText(charge);
			holder.shortDescView.setText(orders.get(position).getShortDes());
			holder.shortDescView.setMaxLines(1);
			// Likewise collapses a repeated "服务时间：" label into a single one.
			String stime=orders.get(position).getServiceStartEndTime().replaceAll("服务时间：服务时间：","服务时间：");
			holder.startTimeView.setText(stime);
			holder.locationView.setText(orders.get(position).getLocation());
			holder.employerNameView.setText(orders.get(position).getEmployName());

			// Only the exact value "0" shows the red "未评价" label; any other value, including null,
			// shows "已评价".
			if("0".equals(orders.get(position).getIsComment())){
				holder.commentView.setText("未评价");
				holder.commentView.setTextColor(Color.parseColor("#b90012"));
			}else{
				holder.commentView.setText("已评价");
				holder.commentView.setTextColor(getResources().getColor(R.color.top_text_bgcolor));
			}

			imageLoader.display(holder.typeImage, orders.get(position).getImg());

			return v;
		}
	}

	class OrderRowHolder {
		TextView orderTimeView;
		TextView priceView;
		TextView shortDescView;
		TextView startTimeView;
		TextView locationView;
		TextView employerNameView;
		TextView commentView;
		ImageView typeImage;
		ImageView newImage;
	}

	/**
	 * 加载用户申请列表
	 */
	final void loadApplyList(final String pageNumber) {
		if(!isNetworkAvailable()){
			try {
				// Offline path: the cached rows replace orders outright, and the empty view is
				// shown when nothing is found.
				orders = dbUtils.findAll(Selector.from(ApplyOrderBean.class).where(WhereBuilder.b("qufenflag", "=", "04")));
				if(orders!=null && orders.size()>0){
					emptyView.setVisibility(View.GONE);
				}else{
					emptyView.setVisibility(View.VISIBLE);
				}
			} catch (DbException e) {
				// On a database error, orders and the empty view keep their previous state.
				e.printStackTrace();
			}
			// Returning here means no request is sent while offline.
			return;
		}
		ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET,
				ApiUtils.buildFinishWorkOrderListUrl(
						prefs.getString("userId", ""),
						pageNumber), new MoneyListCallback(this));
	}
}
