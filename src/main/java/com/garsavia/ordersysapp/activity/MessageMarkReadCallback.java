/*
 * Handles the reply to marking one message as read. With status "0" it sets that message's isNew
 * value to "1" and refreshes the adapter and list. Another status shows the server message, and a
 * parse error or a network failure shows a toast. An empty reply does nothing.
 */
package com.garsavia.ordersysapp.activity;

import android.text.TextUtils;

import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class MessageMarkReadCallback extends RequestCallBack<String> {

        final MessageItemClickListener listener;
        /**
         * List position of the clicked row, as passed in by the item click listener.
         */
        private final int position;

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            if (!TextUtils.isEmpty(responseInfo.result)) {
                try {
                    ResultResponseBean bean = listener.messageListActivity.mapper.readValue(responseInfo.result,
                            ResultResponseBean.class);
                    if ("0".equals(bean.getStatus())) {
                        // The clicked position is one above the adapter index, so position 1 maps
                        // to message 0. The tab is read from currentPage when the reply arrives,
                        // not when the item was clicked.
                        listener.messageListActivity.adapters.get(listener.messageListActivity.currentPage).getMessage(position - 1)
                                .setIsNew("1");
                        listener.messageListActivity.adapters.get(listener.messageListActivity.currentPage).notifyDataSetChanged();
                        listener.messageListActivity.listViews.get(listener.messageListActivity.currentPage).onRefreshComplete();
                    } else {
                        ToastUtils.showToast(listener.messageListActivity,
                                bean.getMessage());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToastUtils.showToast(listener.messageListActivity, "操作失败！");
                }
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            ToastUtils.showToast(listener.messageListActivity, "无法连接网络，请稍候重试！");
        }

        MessageMarkReadCallback(MessageItemClickListener listener, int position) {
            this.listener = listener;
            this.position = position;
        }
    }
