/*
 * Shows a pull-to-refresh list of work orders, fetched from buildFinishWorkOrderListByTwoUrl for
 * the stored userId, with MoneyListCallback2 receiving each page. Pulls and item taps go to
 * MoneyPullListener2 and MoneyItemClickListener2, which are given this fragment. The orders list
 * feeds OrderListAdapter2 directly. There is no offline fallback and no profile-completion check
 * here.
 */
package com.garsavia.ordersysapp.fragments;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class MyMoneyApplyFragment2 extends BaseFragment {

	private View rootView;
	PullToRefreshListView listView;
	OrderListAdapter2 adapter;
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

		listView.setScrollingWhileRefreshingEnabled(true);
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		listView.getLoadingLayoutProxy(true, true).setPullLabel(getString(R.string.continue_downpull));
		listView.getLoadingLayoutProxy(true, true).setReleaseLabel(getString(R.string.release_downpull));
		listView.getLoadingLayoutProxy(true, true).setRefreshingLabel(getString(R.string.loading_downpull));

		listView.setOnRefreshListener(new MoneyPullListener2(this));

		listView.setOnItemClickListener(new MoneyItemClickListener2(this));

		adapter = new OrderListAdapter2();
		listView.setAdapter(adapter);
		// The initial request is for page 1, the field's starting value.
		loadApplyList(pageNumber+"");
	}




	/**
	 * Adapter reading the fragment's orders field on every call, so changes to that list show
	 * after the adapter is notified.
	 */
	class OrderListAdapter2 extends BaseAdapter {


		@Override
		public Object getItem(final int position) {
			return getOrder(position);
		}

		private OrderListAdapter2() {}

		@Override
		public int getCount() {
			// There is no null guard here, so orders must never be set to null.
			return orders.size();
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
			View v = convertView;
			OrderRowHolder2 holder = null;

			// A row is inflated and bound to its holder only when no recycled view is passed in;
			// otherwise the holder is taken from the view's tag.
			if (v == null) {
				holder = new OrderRowHolder2();
				LayoutInflater inflater = MyMoneyApplyFragment2.this.getActivity()
						.getLayoutInflater();
				v = inflater.inflate(R.layout.apply_money_list_row2, null);

				holder.typeImage = (ImageView) v.findViewById(R.id.image_type);
				// The message text is shown in the view with id employName of the
				// apply_money_list_row2 layout.
				holder.messageView = (TextView) v.findViewById(R.id.employName);
				holder.priceView = (TextView) v.findViewById(R.id.price);
				holder.shortDescView = (TextView) v.findViewById(R.id.shortDesc);
				holder.startTimeView = (TextView) v.findViewById(R.id.serviceStartTime);
				holder.engineerView = (TextView) v.findViewById(R.id.engineerName);
				v.setTag(holder);
			} else {
				holder = (OrderRowHolder2) v.getTag();
			}
			// The message line is collapsed when its text is null or empty.
			if(TextUtils.isEmpty(orders.get(position).getMsgText())){
				holder.messageView.setVisibility(View.GONE);
			}else{
				holder.messageView.setVisibility(View.VISIBLE);
			}
			holder.messageView.setText(orders.get(position).getMsgText());
			holder.priceView.setText(orders.get(position).getPrice());
			holder.shortDescView.setText(orders.get(position).getShortDes());
			holder.shortDescView.setMaxLines(1);
			holder.startTimeView.setText(orders.get(position).getServiceStartEndTime());
			// Prefixes the engineer's name with the label "工程师："; a null name would show as
			// "工程师：null".
			holder.engineerView.setText("工程师："+orders.get(position).getEngineerName());

			// The type image is loaded through the image loader provided by the base fragment.
			imageLoader.display(holder.typeImage, orders.get(position).getImg());

			return v;
		}
	}

	class OrderRowHolder2 {
		TextView messageView;
		TextView priceView;
		TextView shortDescView;
		TextView startTimeView;
		TextView engineerView;
		ImageView typeImage;
	}

	/**
	 * 加载用户申请列表
	 */
	final void loadApplyList(final String pageNumber) {
		// The request is sent without checking for a network connection first.
		ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET,
				ApiUtils.buildFinishWorkOrderListByTwoUrl(
						prefs.getString("userId", ""),
						pageNumber), new MoneyListCallback2(this));
	}
}
