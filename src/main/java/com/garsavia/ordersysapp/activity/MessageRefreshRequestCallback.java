/*
 * Handles the reply to the request sent by MessageRefreshClickListener. An empty body is ignored.
 * Otherwise the JSON is read as ResultResponseBean, and on status "0" the activity reloads the
 * first page of both the full message list and the current tab, then toasts the server's result
 * text. A non-zero status toasts the server message, and parse or data errors toast a generic
 * failure.
 */
package com.garsavia.ordersysapp.activity;

import android.text.TextUtils;

import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class MessageRefreshRequestCallback extends RequestCallBack<String> {
    final MessageRefreshClickListener owner;

    MessageRefreshRequestCallback(MessageRefreshClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (!TextUtils.isEmpty(responseInfo.result)) {
            try {
                ResultResponseBean resultResponseBean = this.owner.messageListActivity.mapper.readValue(responseInfo.result, ResultResponseBean.class);

                if ("0".equals(resultResponseBean.getStatus())) {
                    owner.messageListActivity.loadMessages("1");
                    // The tab reload uses the type code at currentPage, so only the tab in view is
                    // refreshed; other tabs keep their loaded pages.
                    owner.messageListActivity.loadTypeMessages("1", owner.messageListActivity.typeCodes.get(owner.messageListActivity.currentPage));
                    ToastUtils.showToast(this.owner.messageListActivity, resultResponseBean.getData().getResult());
                } else {
                    ToastUtils.showToast(this.owner.messageListActivity, resultResponseBean.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast(this.owner.messageListActivity, "操作失败！");
            }
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Any HTTP failure is reported as the offline message, whatever its cause.
        ToastUtils.showToast(this.owner.messageListActivity, "无法连接网络，请稍候重试！");
    }
}
