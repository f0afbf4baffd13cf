/*
 * Serves pull-to-refresh on the message tab in view in MessageListActivity, indexing its per-tab
 * lists typeCodes, pageNumbers, pageSizes and listViews by currentPage. Pulling down reloads page
 * "1" of the tab's type code. Pulling up loads the next page while one remains. When offline, or
 * when no further page remains, a PullRefreshTask runs instead and no request is sent.
 */
package com.garsavia.ordersysapp.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.garsavia.ordersysapp.pullbasic.PullToRefreshBase;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshListView;

class MessageListRefreshListener implements
        PullToRefreshBase.OnRefreshListener2<ListView> {
    final MessageListActivity messageListActivity;
    /**
     * The list view given at construction, used only by the two offline branches; the last-page
     * branch takes its view from listViews instead.
     */
    private final PullToRefreshListView listView;

    MessageListRefreshListener(MessageListActivity messageListActivity,
                               PullToRefreshListView listView) {
        this.messageListActivity = messageListActivity;
        this.listView = listView;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // When offline, no request is sent. A PullRefreshTask is run with the offline message instead.
        if (!this.messageListActivity.checkNet()) {
            this.messageListActivity.new PullRefreshTask(
                    this.listView).execute("无法连接网络，请稍候重试！");
        } else {
            this.messageListActivity.loadTypeMessages(
                    "1",
                    this.messageListActivity.typeCodes
                            .get(this.messageListActivity.currentPage));

            // The last-updated label is written right after the request is sent, not when its data
            // arrives. It uses the device clock, showing date and time in abbreviated form.
            String label = DateUtils.formatDateTime(
                    this.messageListActivity.getApplicationContext(),
                    System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(
                    "最近更新：" + label);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!this.messageListActivity.checkNet()) {
            this.messageListActivity.new PullRefreshTask(
                    this.listView).execute("无法连接网络，请稍候重试！");
        } else if (this.messageListActivity.pageSizes
                .get(this.messageListActivity.currentPage).intValue() >= this.messageListActivity.pageNumbers
                .get(this.messageListActivity.currentPage).intValue() + 1) {
            // The page number is built as a string because loadTypeMessages takes its page as a
            // String, as the "1" passed on pull-down also shows.
            String nextPage = ""
                    + (1 + this.messageListActivity.pageNumbers.get(this.messageListActivity.currentPage).intValue());

            this.messageListActivity.loadTypeMessages(
                    nextPage,
                    this.messageListActivity.typeCodes
                            .get(this.messageListActivity.currentPage));

            String label = DateUtils.formatDateTime(
                    this.messageListActivity.getApplicationContext(),
                    System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            // Set on the pull-up loading layout only, the counterpart of the pull-down label
            // above.
            refreshView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel(
                    "最近更新：" + label);
        } else {
            // With no further page, a PullRefreshTask is run with an empty string. It uses the list
            // from listViews, not the one this listener holds.
            this.messageListActivity.new PullRefreshTask(
                    this.messageListActivity.listViews
                            .get(this.messageListActivity.currentPage)).execute("");
        }
    }
}
