/*
 * Click handler that reads the phone field and, only when it is not empty, sends a GET request for
 * a verification code. ForgetSendCodeCallback handles the reply; an empty field just shows a
 * prompt.
 */
package com.garsavia.ordersysapp.activity;

import android.text.TextUtils;
import android.view.View;

import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.http.client.HttpRequest;

class ForgetSendCodeClickListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    ForgetSendCodeClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String phone = activity.phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(activity, "请输入手机号");
        } else {
            // The callback receives this listener and reaches the activity through its activity
            // field.
            ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET,
                    ApiUtils.buildSendValidateCodeUrl(phone, "1", "1"),
                    new ForgetSendCodeCallback(this));
        }
    }
}
