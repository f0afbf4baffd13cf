package com.garsavia.ordersysapp.fragments;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshBase;

class MoneyPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final MyMoneyApplyFragment fragment;

	MoneyPullListener(final MyMoneyApplyFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Pull-down restarts at page 1, which makes the list callback replace the list.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 检查网络
		if (!fragment.isNetworkAvailable()) {
			// The method returns before pageNumber changes, so paging is untouched while offline.
			fragment.new RefreshTask(fragment.listView)
					.execute(new String[] { "无法连接网络，请稍候重试！" });
			return;
		}

		fragment.pageNumber = 1;
		fragment.loadApplyList(fragment.pageNumber + "");

		// Update the LastUpdatedLabel
		String label = DateUtils.formatDateTime(fragment.getActivity(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel(
				fragment.getString(R.string.updated_downpull) + label);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 检查网络
		if (!fragment.isNetworkAvailable()) {
			fragment.new RefreshTask(fragment.listView)
					.execute(new String[] { "无法连接网络，请稍候重试！" });
			return;
		}

		// Do work to refresh the list here.
		// totalPages holds the server's total page count. With 3 pages, pulling up on page 3 sends
		// no request. The next page is asked for, and pageNumber moves to it only when the reply's
		// curPage sets it, so a failed pull-up asks for the same page again.
		if (fragment.totalPages >= fragment.pageNumber + 1) {
			fragment.loadApplyList(fragment.pageNumber + 1 + "");

			// Update the LastUpdatedLabel
			String label = DateUtils.formatDateTime(fragment.getActivity(),
					System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel(
					fragment.getString(R.string.updated_downpull) + label);
		} else {
			fragment.new RefreshTask(fragment.listView).execute(new String[]{""});
		}

	}

}
