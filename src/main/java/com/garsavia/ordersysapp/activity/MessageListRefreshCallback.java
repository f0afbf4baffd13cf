/*
 * Handles a reply for one message tab, fixed by the position given at construction. When the reply
 * parses with status "0" and a data flag of "1", it puts that tab's list view into its refreshing
 * state. Any other status or flag, a parse error or a network failure changes nothing and shows no
 * message.
 */
package com.garsavia.ordersysapp.activity;

import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class MessageListRefreshCallback extends RequestCallBack<String> {

        private final int position;

        public void onFailure(HttpException e, String s) {
        }

        public void onSuccess(ResponseInfo<String> responseInfo) {
            try {
                ResultResponseBean bean = activity.mapper
                        .readValue(responseInfo.result, ResultResponseBean.class);
                if ("0".equals(bean.getStatus())) {
                    if ("1".equals(bean.getData().getFlag())) {
                        activity.listViews.get(position).setRefreshing(true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        MessageListRefreshCallback(MessageListActivity a, int p) {
            super();
            activity = a;
            position = p;
        }

        final MessageListActivity activity;
    }
