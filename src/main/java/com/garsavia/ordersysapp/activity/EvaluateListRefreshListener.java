/*
 * Drives paging of the evaluation list from pull gestures. With no network, either direction runs
 * the activity's PullRefreshTask with an error message instead of loading. Pulling down resets
 * pageNumber to 1 and reloads from the first page. Pulling up asks for pageNumber + 1 only while
 * pageCount allows it, and stamps the footer with the current date and time.
 */
package com.garsavia.ordersysapp.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshBase;

class EvaluateListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final EvaluateListActivity activity;

    EvaluateListRefreshListener(EvaluateListActivity activity) {
        this.activity = activity;
    }

    // pull down: reload from the first page
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!activity.checkNet()) {
            activity.new PullRefreshTask(activity.listView).execute("无法连接网络，请稍候重试！");
        } else {
            activity.pageNumber = 1;
            activity.loadEvaluates(activity.pageNumber);
        }
    }

    // pull up: load the next page if there is one
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!activity.checkNet()) {
            activity.new PullRefreshTask(activity.listView).execute("无法连接网络，请稍候重试！");
        } else {
            // pageNumber moves to the next page only when the reply's curPage sets it.
            if (activity.pageCount >= activity.pageNumber + 1) {
                // For example, pageCount 3 and pageNumber 2 pass the check (3 >= 3), so page 3 is
                // requested.
                activity.loadEvaluates(activity.pageNumber + 1);
                String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy(false, true)
                        .setLastUpdatedLabel(activity.getString(R.string.updated_downpull) + label);
            } else {
                // No further page, as with pageCount 3 and pageNumber 3, so the task runs with an
                // empty message and nothing is loaded.
                activity.new PullRefreshTask(activity.listView).execute("");
            }
        }
    }
}
