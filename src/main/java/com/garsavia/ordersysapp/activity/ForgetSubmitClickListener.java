package com.garsavia.ordersysapp.activity;

import android.text.TextUtils;
import android.view.View;

import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.http.client.HttpRequest;

class ForgetSubmitClickListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    ForgetSubmitClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String phone = activity.phoneEdit.getText().toString();
        String passwordNew = activity.newPasswordEdit.getText().toString();
        String password_confirm = activity.confirmPasswordEdit.getText().toString();
        String code = activity.codeEdit.getText().toString();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(passwordNew) && !TextUtils.isEmpty(password_confirm) && !TextUtils.isEmpty(code)) {
            ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET,
                    ApiUtils.buildForgotPasswordUrl(phone, passwordNew, password_confirm, code,
                            activity.sp.getString("devicetoken", "")
                            , "3"), new ModifyCallBack(this));
        } else {
            ToastUtils.showToast(activity, "请输入全部各项内容！");
        }
    }
}
