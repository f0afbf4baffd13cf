/*
 * Opens a tapped message from MessageListActivity. The message is looked up in the adapter for the
 * current page, and a mark-read GET is sent with the stored userId and the message id. Then, if
 * isClick is "1", the message text is shown as a toast; otherwise an order-detail screen chosen by
 * orderType is started with the orderNumber extra.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.http.client.HttpRequest;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessageListActivity messageListActivity;

    MessageItemClickListener(MessageListActivity messageListActivity) {
        this.messageListActivity = messageListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are offset by one because of the list header
        String messageId = this.messageListActivity.adapters
                .get(this.messageListActivity.currentPage).getMessage(position - 1).getMessageId();
        // The read request is sent before the tap's result is decided and does not depend on it.
        // MessageMarkReadCallback receives this listener and the raw, unshifted position.
        ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET,
                ApiUtils.buildReadMessageUrl(this.messageListActivity.sp.getString("userId", ""), messageId),
                new MessageMarkReadCallback(this, position));

        // An isClick of "1" means the message only shows its text. Any other value, including
        // null, takes the navigation branch.
        if ("1".equals(this.messageListActivity.adapters
                .get(this.messageListActivity.currentPage).getMessage(position - 1).getIsClick())) {
            ToastUtils.showToast(this.messageListActivity,
                    this.messageListActivity.adapters
                            .get(this.messageListActivity.currentPage).getMessage(position - 1).getMsgText());
        } else {
            String orderNumber = this.messageListActivity.adapters
                    .get(this.messageListActivity.currentPage).getMessage(position - 1).getOrderNumber();
            String orderType = this.messageListActivity.adapters
                    .get(this.messageListActivity.currentPage).getMessage(position - 1).getOrderType();
            Intent intent = new Intent();
            intent.putExtra("orderNumber", orderNumber);

            // "01" maps to ApplyOrderDetailActivity, "02" and "03" to ApplyDoingDetailActivity,
            // and "04" and "05" to MoneyDetailActivity. Any other type, for example "06" or null,
            // starts nothing, even though the read request has already been sent.
            if ("01".equals(orderType)) {
                intent.setClass(this.messageListActivity, ApplyOrderDetailActivity.class);
                this.messageListActivity.startActivity(intent);
            } else if ("02".equals(orderType)) {
                intent.setClass(this.messageListActivity, ApplyDoingDetailActivity.class);
                this.messageListActivity.startActivity(intent);
            } else if ("03".equals(orderType)) {
                intent.setClass(this.messageListActivity, ApplyDoingDetailActivity.class);
                this.messageListActivity.startActivity(intent);
            } else if ("04".equals(orderType)) {
                intent.setClass(this.messageListActivity, MoneyDetailActivity.class);
                this.messageListActivity.startActivity(intent);
            } else if ("05".equals(orderType)) {
                intent.setClass(this.messageListActivity, MoneyDetailActivity.class);
                this.messageListActivity.startActivity(intent);
            }
        }
    }
}
