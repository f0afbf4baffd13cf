/*
 * Handles the reply to a request for a password-reset verification code. On status "0" it makes
 * the send button unclickable, starts a timer that runs the activity's CountdownTask every second,
 * and toasts the server's result text. On any other status, a parse error or a network failure it
 * only shows a toast.
 */
package com.garsavia.ordersysapp.activity;

import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Timer;

class ForgetSendCodeCallback extends RequestCallBack<String> {
    final ForgetSendCodeClickListener owner;

    ForgetSendCodeCallback(ForgetSendCodeClickListener listener) {
        owner = listener;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }


    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            // There is no empty-body check here, so an empty reply makes readValue throw and lands
            // in the catch below.
            ResultResponseBean response = owner.activity.mapper.readValue(responseInfo.result, ResultResponseBean.class);
            if ("0".equals(response.getStatus())) {
                owner.activity.sendCode.setClickable(false);
                owner.activity.timer = new Timer();
                // The first run comes after 1 ms and then every 1000 ms. The new Timer replaces
                // whatever reference the activity held before.
                owner.activity.timer.scheduleAtFixedRate(owner.activity.new CountdownTask(), 1, 1000);
                ToastUtils.showToast(owner.activity, response.getData().getResult());
            } else {
                ToastUtils.showToast(owner.activity, response.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(owner.activity, "发送失败！");
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtils.showToast(owner.activity, "发送失败，请检查网络！");
    }
}
