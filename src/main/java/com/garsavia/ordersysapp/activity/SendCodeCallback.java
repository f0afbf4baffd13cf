/*
 * Handles the reply to a verification code request. On status "0", the server's result text is
 * toasted, the send button is made unclickable, and a new Timer runs the activity's CountdownTask
 * after 1 ms and then every 1000 ms. Other statuses, parse errors and network failures toast a
 * message and leave the button clickable. onLoading and onStart do nothing.
 */
package com.garsavia.ordersysapp.activity;

import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Timer;

class SendCodeCallback extends RequestCallBack<String> {

    final SendCodeClickListener owner;

    SendCodeCallback(SendCodeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        try {
            ResultResponseBean responseBean = owner.activity.mapper.readValue(info.result, ResultResponseBean.class);
            if ("0".equals(responseBean.getStatus())) {
                ToastUtils.showToast(owner.activity, responseBean.getData().getResult());
                owner.activity.sendCode.setClickable(false);
                // A new Timer is created on every successful send and replaces the activity's
                // reference to any earlier one.
                owner.activity.timer = new Timer();
                owner.activity.timer.scheduleAtFixedRate(owner.activity.new CountdownTask(), 1, 1000);
            } else {
                ToastUtils.showToast(owner.activity, responseBean.getMessage());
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
    public void onFailure(HttpException e, String s) {
        ToastUtils.showToast(owner.activity, "发送失败，请检查网络！");
    }
}
