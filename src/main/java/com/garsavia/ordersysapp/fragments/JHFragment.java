/*
 * Shows a pull-to-refresh list of orders under three header views, plus a popup list of query
 * items. Once the view exists, onActivityCreated fills the headers from a query-condition JSON
 * cached in preferences. It then wires the listener classes, each given this fragment, and calls
 * loadOrders for page 1. loadOrders fills the shared orders list straight from the local database
 * when offline, or sends a GET whose reply goes to ListRequestCallback. OrderAdapter and
 * QueryItemAdapter read the orders and queryItems fields on every call, so replacing either list
 * shows on the next redraw.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.JHResponseDataListBean;
import com.garsavia.ordersysapp.bean.QueryDataBean;
import com.garsavia.ordersysapp.bean.QueryItemBean;
import com.garsavia.ordersysapp.bean.QueryResponseBean;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshBase;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshListView;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class JHFragment extends BaseFragment {

	private QueryItemAdapter queryAdapter;
	OrderAdapter orderAdapter;
	TextView pubTimeView;
	TextView serviceTimeView;
	TextView priceSortView;
	PullToRefreshListView pullList;
	TextView emptyView;
	PopupWindow popupWindow;
	private View popupView;
	private ListView popupList;
	private View rootView;
	private float statusBarHeight;
	private RelativeLayout titleLayout;
	private ViewGroup randomLayout;

	String selectedKeyword;
	/**
	 * Filter codes passed as the last two arguments of loadOrders; the first load sends "1" and
	 * "-1".
	 */
	String pubType = "1";
	String serviceType = "-1";
	int sortType = 0;
	int totalPages = 1;
	/**
	 * Page to request; loadOrders takes it as text, so 1 is sent as "1".
	 */
	int pageNumber = 1;
	boolean firstLoad = true;
	boolean serviceTimeSortUp;
	boolean pubTimeSortUp;
	boolean priceSortUp;
	/**
	 * Shared with OrderAdapter, which reads this field on each call; loadOrders may replace the
	 * list object rather than change its contents.
	 */
	List<JHResponseDataListBean> orders = new ArrayList<JHResponseDataListBean>();
	List<QueryDataBean> queryData = new ArrayList<QueryDataBean>();
	List<QueryItemBean> queryItems = new ArrayList<QueryItemBean>();
	private int pendingCount = 0;
	Handler handler = new JHLoadingHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.jianghu_fragment_layout, null);
		titleLayout = (RelativeLayout) rootView
				.findViewById(R.id.relativeLayout00);
		pubTimeView = (TextView) rootView.findViewById(R.id.pub_time);
		serviceTimeView = (TextView) rootView.findViewById(R.id.service_time);
		priceSortView = (TextView) rootView.findViewById(R.id.price_sort);
		pullList = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_list);
		popupView = getActivity().getLayoutInflater().inflate(
				R.layout.popwindow_jh, null);
		popupList = (ListView) popupView.findViewById(R.id.popwindow_list);
		popupWindow = new PopupWindow(popupView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Being focusable with a background drawable set lets the popup take key input and be
		// dismissed by a touch outside it.
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.animation);
		randomLayout = (ViewGroup) popupView.findViewById(R.id.layout_Random);
		emptyView = (TextView) rootView.findViewById(R.id.nolistdata);
		// The first header starts highlighted.
		pubTimeView.setTextColor(this.getResources().getColor(
				R.color.top_text_bgcolor));
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			// The cached query JSON must carry a status of "0" and at least three data entries. A
			// parse failure or a shorter list throws and is caught below, so the headers keep
			// whatever text was already set. With two entries, for example, the first two headers
			// are filled before get(2) throws.
			String jsonQuery = prefs.getString("JHUserQuery", "");
			Log.e("jsonQuery", jsonQuery);
			QueryResponseBean queryResBean = jsonMapper.readValue(jsonQuery,
					QueryResponseBean.class);
			if ("0".equals(queryResBean.getStatus())) {
				queryData = queryResBean.getData();
				pubTimeView.setText(queryData.get(0).getQueryConditionName());
				serviceTimeView.setText(queryData.get(1)
						.getQueryConditionName());
				priceSortView.setText(queryData.get(2).getQueryConditionName());
				// Each header keeps its condition code as its tag, beside the displayed name.
				pubTimeView.setTag(queryData.get(0).getQueryConditionCode());
				serviceTimeView.setTag(queryData.get(1)
						.getQueryConditionCode());
				priceSortView.setTag(queryData.get(2).getQueryConditionCode());
			} else {
				ToastUtils.showToast(getActivity(), queryResBean.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The popup list is wired after the try block, so it is set up even when the cached query
		// could not be read.
		queryAdapter = new QueryItemAdapter();
		popupList.setAdapter(queryAdapter);
		popupList
				.setOnItemClickListener(new JHQueryItemClickListener(this));

		pullList.setScrollingWhileRefreshingEnabled(true);
		// Pulling from either end triggers JHRefreshListener; the loading labels are set for both
		// the header and the footer.
		pullList.setMode(PullToRefreshBase.Mode.BOTH);
		pullList.getLoadingLayoutProxy(true, true).setPullLabel(
				getString(R.string.continue_downpull));
		pullList.getLoadingLayoutProxy(true, true).setReleaseLabel(
				getString(R.string.release_downpull));
		pullList.getLoadingLayoutProxy(true, true).setRefreshingLabel(
				getString(R.string.loading_downpull));
		pullList.setOnRefreshListener(new JHRefreshListener(this));

		pullList.setOnItemClickListener(new JHItemClickListener(this));

		pubTimeView.setOnClickListener(new JHTabOneClickListener(this));
		serviceTimeView.setOnClickListener(new JHTabTwoClickListener(this));
		priceSortView.setOnClickListener(new SortClickListener(this));
		loadOrders(prefs.getString("userId", ""), pageNumber + "", pubType,
				serviceType);
		// The adapter is attached after loadOrders. Offline, orders has already been filled
		// synchronously; online, the reply arrives later through ListRequestCallback.
		orderAdapter = new OrderAdapter();
		pullList.setAdapter(orderAdapter);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The list enters its refreshing state only when both the request code and the result code
		// are 233.
		if (requestCode == 233 && resultCode == 233) {
			pullList.setRefreshing(true);
		}
	}

	/**
	 * Places the popup flush under the title bar. The top of the visible window frame gives the
	 * status bar height, and the title height is added to it, so a 48 px status bar and a 96 px
	 * title open the popup at y = 144.
	 */
	final void showPopupWindow() {

		View rootview = this.rootView.getRootView();
		// 获取状态栏高度
		Rect rect = new Rect();
		// 获取整个窗口的可视区域
		rootview.getWindowVisibleDisplayFrame(rect);
		statusBarHeight = rect.top;
		popupWindow.showAtLocation(this.popupView, Gravity.TOP | Gravity.LEFT,
				0, (int) (statusBarHeight + titleLayout.getHeight()));
	}

	// Without network the cached orders are read from the database,
	// otherwise they are requested from the server.
	final void loadOrders(String userId, String page, String pubTypeCode,
			String serviceTypeCode) {
		if (!isNetworkAvailable()) {
			try {
				orders = dbUtils.findAll(Selector
						.from(JHResponseDataListBean.class));
				// A null or empty cache shows a toast and leaves an empty list, so OrderAdapter
				// never reads null; a DbException keeps the previous list.
				if (orders == null || orders.size() == 0) {
					ToastUtils.showToast(getActivity(), "无法连接网络，请稍候重试！");
					orders = new ArrayList<JHResponseDataListBean>();
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		} else {
			// The page number is sent as a string, and ListRequestCallback handles the response.
			ApiUtils.getHttpUtils().send(
					HttpRequest.HttpMethod.GET,
					ApiUtils.getJHOrdersUrl(userId, page, pubTypeCode,
							serviceTypeCode), new ListRequestCallback(this));
		}
	}

	/**
	 * Rows for queryItems; getItem returns the position itself, not the bean.
	 */
	private class QueryItemAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return queryItems.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		ItemViewHolder holder = null;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater listContainer;
			// 创建视图容器并设置上下文
			listContainer = LayoutInflater.from(getActivity());
			// Each call inflates a new row and ignores convertView, so the holder field refers
			// only to the most recently built row.
			holder = new ItemViewHolder();
			convertView = listContainer.inflate(R.layout.popwindow_list_row_jh,
					null);
			convertView.setTag(holder);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_pop_middle);
			holder.checkOnView = (ImageView) convertView
					.findViewById(R.id.check_on);
			holder.checkOffView = (ImageView) convertView
					.findViewById(R.id.check_off);
			holder.nameView
					.setText(queryItems.get(position).getName());
			return convertView;
		}

		private class ItemViewHolder {
			TextView nameView;
			ImageView checkOnView;
			ImageView checkOffView;

		}
	}

	private class OrderViewHolder {
		TextView priceView;
		TextView shortDescView;
		TextView orderStateView;
		TextView locationView;
		TextView employerNameView;
		TextView serviceTimeView;
		ImageView imageTypeView;
		ImageView imageNewView;
	}

	/**
	 * Rows for the orders field; getItem hands back the order bean at that index through getOrder.
	 */
	class OrderAdapter extends BaseAdapter {
		@Override
		public Object getItem(int index) {
			return getOrder(index);
		}

		private OrderAdapter() {
		}

		@Override
		public int getCount() {
			return orders.size();
		}

		public JHResponseDataListBean getOrder(int index) {
			return orders.get(index);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			OrderViewHolder holder = null;

			// A fresh row is inflated only when no recycled view is offered; otherwise its holder
			// is read back from the tag set below.
			if (convertView == null) {
				holder = new OrderViewHolder();
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.jorders_list_row, null);
				holder.shortDescView = (TextView) convertView
						.findViewById(R.id.shortDesc);
				holder.priceView = (TextView) convertView
						.findViewById(R.id.price);
				holder.serviceTimeView = (TextView) convertView
						.findViewById(R.id.servicetime);
				holder.orderStateView = (TextView) convertView
						.findViewById(R.id.order_state_name);
				holder.orderStateView = (TextView) convertView
						.findViewById(R.id.order_state_name);
				holder.locationView = (TextView) convertView
						.findViewById(R.id.location);
				holder.employerNameView = (TextView) convertView
						.findViewById(R.id.employerName);
				holder.imageTypeView = (ImageView) convertView
						.findViewById(R.id.image_type);
				holder.imageNewView = (ImageView) convertView
						.findViewById(R.id.image_new);
				convertView.setTag(holder);
			} else {
				holder = (OrderViewHolder) convertView.getTag();
			}
			// Every row field is rebound from orders on each call, so a recycled row keeps no
			// stale text. A price of 50 shows as "￥50", and the short description is converted to
			// half-width first.
			holder.priceView.setText("￥"
					+ orders.get(position).getPrice());
			holder.shortDescView.setText(ApiUtils.toHalfWidth(orders.get(
					position).getShortDes()));
			holder.orderStateView.setText(orders.get(position)
					.getOrderStatus());
			holder.locationView.setText(orders.get(position).getLocation());
			holder.employerNameView.setText(orders.get(position)
					.getEmployName());
			holder.serviceTimeView.setText(orders.get(position)
					.getServiceTime());
			imageLoader.display(holder.imageTypeView,
					orders.get(position).getImg());
			return convertView;
		}
	}
}
