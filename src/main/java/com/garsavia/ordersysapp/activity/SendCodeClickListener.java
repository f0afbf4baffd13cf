/*
 * Sends a verification code request for the typed number when it is non-empty and differs from the
 * stored "mobile" value. SendCodeCallback handles the reply and starts the countdown.
 */
package com.garsavia.ordersysapp.activity;

import android.text.TextUtils;
import android.view.View;

import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.http.client.HttpRequest;

class SendCodeClickListener implements View.OnClickListener {

    final MyInfoPhoneActivity activity;

    SendCodeClickListener(MyInfoPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String mobile = activity.phoneInput.getText().toString();
        if (TextUtils.isEmpty(activity.phoneInput.getText().toString())) {
            ToastUtils.showToast(activity, "手机号码不能为空！");
        } else if (activity.sp.getString("mobile", "").equals(activity.phoneInput.getText().toString())) {
            ToastUtils.showToast(activity, "请修改为新的手机号码！");
        } else {
            // PhoneBindClickListener applies the same two number checks, so both the send and the
            // submit step reject an empty or unchanged number.
            ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET,
                    ApiUtils.buildSendValidateCodeUrl(mobile, "0", "1"),
                    new SendCodeCallback(this));
        }
    }
}
