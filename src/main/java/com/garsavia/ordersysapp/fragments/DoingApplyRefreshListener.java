package com.garsavia.ordersysapp.fragments;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshBase;

/**
 * Pull-to-refresh handler for the MyDoingApplyFragment list: pulling down reloads page 1, pulling
 * up loads the next page while pages remain.
 */
class DoingApplyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final MyDoingApplyFragment fragment;

	DoingApplyRefreshListener(MyDoingApplyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// With no network, no request is sent and RefreshTask is handed the message to show.
		if (!fragment.isNetworkAvailable()) {
			fragment.new RefreshTask(fragment.listView).execute(new String[] { "无法连接网络，请稍候重试！" });
		} else {
			// Pulling down always restarts at page 1, and the callback then replaces the list.
			fragment.pageNo = 1;
			fragment.loadOrders(String.valueOf(fragment.pageNo));
			// The label records when the request was sent, not when it finished.
			String label = DateUtils.formatDateTime(
					fragment.getActivity(), System
							.currentTimeMillis(),
							DateUtils.FORMAT_SHOW_TIME
									| DateUtils.FORMAT_SHOW_DATE
									| DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel(
					(fragment
							.getString(R.string.updated_downpull))
							+ label);
		}
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		if (!fragment.isNetworkAvailable()) {
			fragment.new RefreshTask(fragment.listView).execute(new String[] { "无法连接网络，请稍候重试！" });
		} else {
			// The next page is asked for while pages remain; pageNo moves only when the callback
			// reads the server's curPage, so a failed pull-up asks for the same page again.
			if (fragment.totalPages > fragment.pageNo) {
				fragment.loadOrders(String.valueOf(fragment.pageNo + 1));
				String label = DateUtils.formatDateTime(
						fragment.getActivity(), System
								.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy(false, true)
						.setLastUpdatedLabel(
								(fragment
										.getString(R.string.updated_downpull))
										+ label);
			} else {
				// An empty string hands RefreshTask no message.
				fragment.new RefreshTask(fragment.listView).execute(new String[] { "" });
			}
		}
	}
	
}
