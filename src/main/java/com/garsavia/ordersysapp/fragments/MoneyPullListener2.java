package com.garsavia.ordersysapp.fragments;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshBase;

/**
 * Same paging as MoneyPullListener, applied to MyMoneyApplyFragment2.
 */
class MoneyPullListener2 implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final MyMoneyApplyFragment2 fragment;

	MoneyPullListener2(final MyMoneyApplyFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 检查网络
		if (!fragment.isNetworkAvailable()) {
			fragment.new RefreshTask(fragment.listView)
					.execute(new String[] { "无法连接网络，请稍候重试！" });
			return;
		}

		fragment.pageNumber = 1;
		// Page 1 makes the list callback replace the list instead of appending.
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
		// totalPages is the total page count. Past the last page no request is sent. pageNumber moves
		// to the next page only when the reply's curPage sets it.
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
