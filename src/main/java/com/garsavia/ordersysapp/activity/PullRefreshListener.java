/*
 * Drives paging of the appraise list in JianghuDetailEngineerMoreActivity from pull gestures. With
 * no network, both directions run PullRefreshTask with the offline message. Pull-down resets
 * currentPage to 1 and reloads the list. Pull-up asks for the next page while lastPage allows it,
 * and EngineerMoreCallBack later stores the page numbers the server returns.
 */
package com.garsavia.ordersysapp.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    PullRefreshListener(final JianghuDetailEngineerMoreActivity owner) {
        this.owner = owner;
    }

    final JianghuDetailEngineerMoreActivity owner;

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
        if (!owner.checkNet()) {
            owner.new PullRefreshTask(owner.pullListView).execute("无法连接网络，请稍候重试！");
        } else {
            // 下拉刷新操作
            owner.currentPage = 1;
            owner.loadAppraises(owner.currentPage+"");
            // 下拉刷新
            final String label = DateUtils.formatDateTime(owner, System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy(false, true)
                    .setLastUpdatedLabel(owner.getString(R.string.updated_downpull) + label);
        }
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
        if (!owner.checkNet()) {
            owner.new PullRefreshTask(owner.pullListView).execute("无法连接网络，请稍候重试！");
        } else {
            // 上拉刷新操作
            // the page count moves only when the next page arrives
            if (owner.lastPage >= owner.currentPage + 1) {
                // Example: currentPage 2 and lastPage 3 request "3". With currentPage 3 and
                // lastPage 3 no request is sent, and PullRefreshTask runs with an empty message
                // instead.
                owner.loadAppraises(owner.currentPage + 1 + "");
                // The last-updated label becomes the prefix string plus the current date and time
                // in abbreviated form.
                final String label = DateUtils.formatDateTime(owner, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy(false, true)
                        .setLastUpdatedLabel(owner.getString(R.string.updated_downpull) + label);
            } else {
                    owner.new PullRefreshTask(owner.pullListView).execute("");

            }
        }

    }
}
