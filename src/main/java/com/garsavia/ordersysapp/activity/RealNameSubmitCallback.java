/*
 * Handles the reply to the real-name update sent by RealNameSubmitClickListener. On status "0",
 * the typed name and ID card number are saved to shared preferences under "name" and "idcard". The
 * name is returned with result code 111, the server's result text is toasted, and the screen
 * closes with a slide-out animation. Any other status toasts the server message. Parse errors and
 * network failure only toast and keep the screen open.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.content.SharedPreferences;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class RealNameSubmitCallback extends RequestCallBack<String> {

    final RealNameSubmitClickListener owner;

    RealNameSubmitCallback(RealNameSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ToastUtils.showToast(owner.activity, "无法连接网络，请稍候重试！");
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        try {
            ResultResponseBean responseBean = owner.activity.mapper.readValue(info.result, ResultResponseBean.class);
            if ("0".equals(responseBean.getStatus())) {
                SharedPreferences.Editor editor = owner.activity.sp.edit();
                // Both keys go into one editor and one commit, so the stored name and ID card
                // number change together.
                editor.putString("name", owner.activity.nameInput.getText().toString());
                editor.putString("idcard", owner.activity.idCardInput.getText().toString());
                editor.commit();
                Intent intent = new Intent();
                intent.putExtra("name", owner.activity.nameInput.getText().toString());
                owner.activity.setResult(111, intent);
                ToastUtils.showToast(owner.activity, responseBean.getData().getResult());
                owner.activity.finish();
                owner.activity.overridePendingTransition(R.anim.push_right_in, R.anim.out_to_right);
            } else {
                ToastUtils.showToast(owner.activity, responseBean.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(owner.activity, "处理异常！");
        }
    }
}
