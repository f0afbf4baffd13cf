/*
 * Validates the change-password form on UserPwdActivity and, if it passes, posts the change.
 * Checks run in order: any empty field stops with a toast, then a new password equal to the old
 * one is refused, then new and confirm must match. Only then are userId and the three passwords
 * sent as POST body parameters, with PasswordSubmitCallback handling the reply.
 */
package com.garsavia.ordersysapp.activity;

import android.text.TextUtils;
import android.view.View;

import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

class PasswordSubmitListener implements View.OnClickListener {
    final UserPwdActivity activity;

    PasswordSubmitListener(UserPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.oldPasswordView.getText().toString()) || TextUtils.isEmpty(activity.newPasswordView.getText().toString())
                || TextUtils.isEmpty(activity.confirmPasswordView.getText().toString())) {
            ToastUtils.showToast(activity, "不能有字段为空，请先填写");
        } else {
            // Example: old "abc" and new "abc" are refused here even if confirm matches, because
            // this check comes before the match test.
            if (activity.oldPasswordView.getText().toString().equals(activity.newPasswordView.getText().toString())) {
                ToastUtils.showToast(activity, "新密码不能与旧密码相同，请检查");
            } else
            if (activity.newPasswordView.getText().toString().equals(activity.confirmPasswordView.getText().toString())) {
                RequestParams requestParams = new RequestParams();
                requestParams.addBodyParameter("userId", activity.sp.getString("userId", ""));
                requestParams.addBodyParameter("oldPassword", activity.oldPasswordView.getText().toString());
                requestParams.addBodyParameter("newPassword", activity.newPasswordView.getText().toString());
                requestParams.addBodyParameter("againPassword", activity.confirmPasswordView.getText().toString());
                ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.POST, ApiUtils.buildPasswordUpdateUrl(), requestParams,
                        new PasswordSubmitCallback(this));
            } else {
                // On a mismatch both new fields are cleared so the user retypes them; the old
                // password is kept.
                activity.newPasswordView.setText("");
                activity.confirmPasswordView.setText("");
                ToastUtils.showToast(activity, "两次填写的新密码不一致，请检查");
            }
        }
    }
}
