package com.garsavia.ordersysapp.fragments;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshBase;

/**
 * Pull-to-refresh handler for the apply list. Pulling down reloads from page 1; pulling up
 * requests the next page while pages remain.
 */
class ApplyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final ApplyFragment fragment;

	ApplyRefreshListener(ApplyFragment applyFragment) {
		super();
		this.fragment = applyFragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (fragment.isNetworkAvailable()) {
			// Reset to the first page so the reload starts paging over.
			fragment.currentPage = 1;
			fragment.loadOrders(
					fragment.prefs.getString("userId", ""),
					fragment.orderType,
					fragment.keyword,
					fragment.categoryId,
					fragment.subCategoryId,
					fragment.currentPage + "");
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
			fragment.new RefreshTask(fragment.pullListView)
					.execute("无法连接网络，请稍候重试！");
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (fragment.isNetworkAvailable()) {
			// The next page is asked for while pages remain; with totalPages 3, pull-ups fetch
			// pages 2 and 3. currentPage moves only when the callback reads the server's curPage,
			// so a failed pull-up asks for the same page again.
			if (fragment.totalPages > fragment.currentPage) {
				fragment.loadOrders(
						fragment.prefs.getString("userId", ""),
						fragment.orderType,
						fragment.keyword,
						fragment.categoryId,
						fragment.subCategoryId,
						(fragment.currentPage + 1) + "");
				String label = DateUtils.formatDateTime(fragment.getActivity(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);

				refreshView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel(
						fragment.getString(R.string.updated_downpull) + label);
			} else {
				// Past totalPages no request is sent; RefreshTask runs with an empty message.
				fragment.new RefreshTask(fragment.pullListView).execute("");
			}
		} else {
			fragment.new RefreshTask(fragment.pullListView)
					.execute("无法连接网络，请稍候重试！");
		}
	}
}
