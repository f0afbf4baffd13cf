package com.garsavia.ordersysapp.fragments;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshBase;

/**
 * Pull-to-refresh handler for the JH list. Pulling down reloads page 1; pulling up requests the
 * next page while pages remain.
 */
class JHRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final JHFragment fragment;

	JHRefreshListener(JHFragment jhFragment) {
		super();
		this.fragment = jhFragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (fragment.isNetworkAvailable()) {
			// Reset to the first page so the reload starts paging over.
			fragment.pageNumber = 1;
			fragment.loadOrders(
					fragment.prefs.getString("userId", ""),
					fragment.pageNumber + "",
					fragment.pubType,
					fragment.serviceType);
			// Update the LastUpdatedLabel
			String label = DateUtils.formatDateTime(fragment.getActivity(),
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);

			refreshView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel(
					fragment.getString(R.string.updated_downpull) + label);
		} else {
			// Offline: RefreshTask is given the no-network message instead of a request.
			fragment.new RefreshTask(fragment.pullList)
					.execute("无法连接网络，请稍候重试！");
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (fragment.isNetworkAvailable()) {
			// The next page loads only while it is at or below totalPages; with totalPages 2, one
			// pull-up fetches page 2. pageNumber moves only when ListRequestCallback gets that page.
			if (fragment.totalPages >= fragment.pageNumber + 1) {
				fragment.loadOrders(fragment.prefs.getString("userId", ""),
						fragment.pageNumber + 1 + "",
						fragment.pubType,
						fragment.serviceType);
				// Update the LastUpdatedLabel
				String label = DateUtils.formatDateTime(fragment.getActivity(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);

				refreshView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel(
						fragment.getString(R.string.updated_downpull) + label);
			} else {
				// Past totalPages no request is sent; RefreshTask runs with an empty message.
				fragment.new RefreshTask(fragment.pullList).execute("");
			}
		} else {
			fragment.new RefreshTask(fragment.pullList)
					.execute("无法连接网络，请稍候重试！");
		}
	}
}
