/*
 * Stores the server's user-complete result in LoginActivity's preferences. The JSON reply is read
 * as ResultResponseBean, and on status "0" data.result is saved under "user_complete". Other
 * statuses toast the server message, parse errors are only logged, and network failures are
 * ignored.
 */
package com.garsavia.ordersysapp.activity;

import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UserCompleteRequestCallback extends RequestCallBack<String> {
    final LoginActivity loginActivity;

    UserCompleteRequestCallback(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            ResultResponseBean resultResponseBean = this.loginActivity.mapper.readValue(responseInfo.result, ResultResponseBean.class);
            if ("0".equals(resultResponseBean.getStatus())) {
                // commit writes synchronously on the calling thread, so the value is readable from
                // the preferences as soon as this returns.
                this.loginActivity.sp.edit().putString("user_complete", resultResponseBean.getData().getResult()).commit();
            } else {
                ToastUtils.showToast(this.loginActivity, resultResponseBean.getMessage());
            }
        } catch (Exception e) {
            // Malformed JSON or a missing data object is only logged, and any earlier
            // "user_complete" value stays in place.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }
}
