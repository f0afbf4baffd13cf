/*
 * Handles the reply to the validated phone update sent by PhoneBindClickListener. On status "0",
 * the typed number is saved under "mobile" in shared preferences, which the listeners compare
 * against to reject an unchanged number. The number is then returned with result code 111, the
 * server's result text is toasted, and the screen closes with a slide-out animation. Other
 * statuses toast the server message. Parse errors and network failures only toast.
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

class PhoneBindCallback extends RequestCallBack<String> {

    final PhoneBindClickListener owner;

    PhoneBindCallback(PhoneBindClickListener owner) {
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
                editor.putString("mobile", owner.activity.phoneInput.getText().toString());
                editor.commit();
                Intent intent = new Intent();
                // The phone number is returned under the extra key "name", the same key the
                // nickname and real-name screens use for their result.
                intent.putExtra("name", owner.activity.phoneInput.getText().toString());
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
