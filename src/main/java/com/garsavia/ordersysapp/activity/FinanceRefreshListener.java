package com.garsavia.ordersysapp.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshBase;

/**
 * Pull-to-refresh listener for the finance list. In both directions, when checkNet reports no
 * connection, no request is sent and a PullRefreshTask runs with the network-error text instead.
 */
class FinanceRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MyFinanceActivity activity;

    FinanceRefreshListener(MyFinanceActivity activity) {
        this.activity = activity;
    }

    // pull down: reload from the first page
    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        if (!activity.checkNet()) {
            activity.new PullRefreshTask(activity.listView).execute("无法连接网络，请稍候重试！");
        } else {
            // Going back to page 1 makes FinanceListCallback replace the held records instead of
            // appending to them.
            activity.currentPage = 1;
            activity.loadRecords(activity.sp.getString("userId", ""), activity.currentPage + "");
            String label = DateUtils.formatDateTime(activity,
                    System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            refreshView
                    .getLoadingLayoutProxy(false, true)
                    .setLastUpdatedLabel(
                            activity.getString(R.string.updated_downpull) + label);
        }
    }

    // pull up: load the next page while there is one
    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        if (!activity.checkNet()) {
            activity.new PullRefreshTask(activity.listView).execute("无法连接网络，请稍候重试！");
        } else {
            // The next page is checked against the bound. With lastPage 3 and currentPage 3, no
            // request is sent. currentPage moves only when the reply's currentPage sets it.
            if (activity.lastPage >= activity.currentPage + 1) {
                activity.loadRecords(activity.sp.getString("userId", ""), activity.currentPage + 1 + "");
                String label =DateUtils.formatDateTime(activity,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView
                        .getLoadingLayoutProxy(false, true)
                        .setLastUpdatedLabel(
                                activity.getString(R.string.updated_downpull) + label);
            } else {
                // Past the last page, PullRefreshTask runs with an empty message and no request is
                // made.
                activity.new PullRefreshTask(activity.listView).execute("");
            }
        }
    }
}
