/*
 * Shows the account balance in MyBalanceActivity from a server reply. Only a parsed reply with
 * status "0" changes anything, setting balanceText to the money value exactly as sent. An empty
 * reply, another status, a parse error or a network failure leaves the text as it was and shows no
 * message.
 */
package com.garsavia.ordersysapp.activity;

import android.text.TextUtils;

import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class MyBalanceLoadCallback extends RequestCallBack<String> {

        final MyBalanceActivity activity;

        public void onFailure(HttpException e, String s) {
        }

        public void onSuccess(ResponseInfo<String> responseInfo) {
            if (!TextUtils.isEmpty(responseInfo.result)) {
                try {
                    ResultResponseBean bean = activity.mapper
                            .readValue(responseInfo.result, ResultResponseBean.class);
                    if ("0".equals(bean.getStatus())) {
                        activity.balanceText.setText(bean.getData().getMoney());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            }
        }

        MyBalanceLoadCallback(MyBalanceActivity a) {
            super();
            activity = a;
        }
    }
