package com.garsavia.ordersysapp.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.garsavia.ordersysapp.pullbasic.PullToRefreshBase;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshListView;

/**
 * Pull to refresh for the message lists. Pulling down reloads page 1 of the current type; pulling
 * up loads the next page.
 */
class MessageListRefreshListener implements
        PullToRefreshBase.OnRefreshListener2<ListView> {
    final MessageListActivity messageListActivity;
    private final PullToRefreshListView listView;

    MessageListRefreshListener(MessageListActivity paramMessageListActivity,
                               PullToRefreshListView paramPullToRefreshListView) {
        this.messageListActivity = paramMessageListActivity;
        this.listView = paramPullToRefreshListView;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase) {
        // When offline, no request is sent. A PullRefreshTask is run with the offline message instead.
        if (!this.messageListActivity.checkNet()) {
            MessageListActivity.PullRefreshTask localRefreshTask2 = this.messageListActivity.new PullRefreshTask(
                    this.listView);
            String[] arrayOfString2 = new String[1];
            arrayOfString2[0] = "无法连接网络，请稍候重试！";
            localRefreshTask2.execute(arrayOfString2);
        } else {
            this.messageListActivity.loadTypeMessages(
                    "1",
                    (String) this.messageListActivity.typeCodes
                            .get(this.messageListActivity.currentPage));

            // The label shows the time the request was sent, not the time the response arrived.
            String str1 = DateUtils.formatDateTime(
                    this.messageListActivity.getApplicationContext(),
                    System.currentTimeMillis(), 524305);
            // Only the pull-down label is updated here. The pull-up branch updates only the other
            // end.
            paramPullToRefreshBase.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(
                    "最近更新：" + str1);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase) {
        if (!this.messageListActivity.checkNet()) {
            MessageListActivity.PullRefreshTask localRefreshTask1 = this.messageListActivity.new PullRefreshTask(
                    this.listView);
            String[] arrayOfString1 = new String[1];
            arrayOfString1[0] = "无法连接网络，请稍候重试！";
            localRefreshTask1.execute(arrayOfString1);
        } else if (((Integer) this.messageListActivity.pageSizes
                .get(this.messageListActivity.currentPage)).intValue() >= ((Integer) this.messageListActivity.pageNumbers
                .get(this.messageListActivity.currentPage)).intValue() + 1) {
            // Reached only while pageSizes >= pageNumbers + 1 for the current page. With 3 and 2
            // this requests page "3"; with 3 and 3 the last branch runs instead.
            String str3 = ""
                    + (1 + ((Integer) this.messageListActivity.pageNumbers.get(this.messageListActivity.currentPage)).intValue());

            this.messageListActivity.loadTypeMessages(
                    str3,
                    (String) this.messageListActivity.typeCodes
                            .get(this.messageListActivity.currentPage));

            String str4 = DateUtils.formatDateTime(
                    this.messageListActivity.getApplicationContext(),
                    System.currentTimeMillis(), 524305);
            paramPullToRefreshBase.getLoadingLayoutProxy(false, true).setLastUpdatedLabel(
                    "最近更新：" + str4);
        } else {
            // With no further page, a PullRefreshTask is run with an empty string. It uses the list
            // from listViews, not the one this listener holds.
            MessageListActivity.PullRefreshTask localRefreshTask2 = this.messageListActivity.new PullRefreshTask(
                    (PullToRefreshListView) this.messageListActivity.listViews
                            .get(this.messageListActivity.currentPage));
            String[] arrayOfString2 = new String[1];
            arrayOfString2[0] = "";
            localRefreshTask2.execute(arrayOfString2);
        }
    }
}
