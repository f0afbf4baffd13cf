/*
 * Refreshes the balance shown in MyCapitalActivity. With status "0", the money value is committed
 * to preferences under "money" and then shown in two views. Another status toasts the server
 * message. An empty reply, a parse error or a network failure changes nothing and shows no
 * message.
 */
package com.garsavia.ordersysapp.activity;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class MyCapitalLoadCallback extends RequestCallBack<String> {

        final MyCapitalActivity activity;

        public void onFailure(HttpException e, String s) {
        }

        public void onSuccess(ResponseInfo<String> responseInfo) {
            if (!TextUtils.isEmpty(responseInfo.result)) {
                try {
                    ResultResponseBean bean = activity.mapper
                            .readValue(responseInfo.result, ResultResponseBean.class);
                    if ("0".equals(bean.getStatus())) {
                        SharedPreferences.Editor e = activity.sp.edit();
                        e.putString("money", bean.getData().getMoney());
                        e.commit();
                        // mobileText shows the value with a balance label and the yuan sign, while
                        // moneyText shows only the sign and the value.
                        activity.mobileText.setText("账户余额： ￥"
                                + bean.getData().getMoney());
                        // moneyText reads the value back from preferences after commit has written
                        // it, so both views show the same amount, for example "￥12.50".
                        activity.moneyText.setText("￥"
                                + activity.sp.getString("money", ""));

                    } else {
                        ToastUtils.showToast(activity, bean.getMessage());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            }
        }

        MyCapitalLoadCallback(MyCapitalActivity a) {
            super();
            activity = a;
        }
    }
