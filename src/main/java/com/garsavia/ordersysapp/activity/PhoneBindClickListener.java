/*
 * Checks the phone form before submitting: the number must be non-empty and differ from the one
 * stored under "mobile", and the code field must be non-empty. Only then does it send a GET
 * carrying userId, number and code, with PhoneBindCallback handling the reply.
 */
package com.garsavia.ordersysapp.activity;

import android.text.TextUtils;
import android.view.View;

import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.http.client.HttpRequest;

class PhoneBindClickListener implements View.OnClickListener {

    final MyInfoPhoneActivity activity;

    PhoneBindClickListener(MyInfoPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.phoneInput.getText().toString())) {
            ToastUtils.showToast(activity, "手机号码不能为空！");
        } else if (activity.sp.getString("mobile", "").equals(activity.phoneInput.getText().toString())) {
            ToastUtils.showToast(activity, "请修改为新的手机号码！");
        } else {
            if (TextUtils.isEmpty(activity.codeInput.getText().toString())) {
                ToastUtils.showToast(activity, "验证码不能为空！");
            } else {
                ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET,
                        ApiUtils.buildPhoneUpdateValidatedUrl(activity.sp.getString("userId", ""),
                                activity.phoneInput.getText().toString(), activity.codeInput.getText().toString()),
                        new PhoneBindCallback(this));
            }
        }
    }
}
