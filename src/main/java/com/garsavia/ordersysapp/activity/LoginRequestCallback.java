/*
 * Drives the UI and result handling of the login HTTP request. onStart shows a blocking
 * ProgressDialog stored on LoginActivity, and both onSuccess and onFailure dismiss it and
 * re-enable loginButton. On status "0", userId and userRole are saved to LoginActivity's
 * preferences and a series of follow-up fetches starts; otherwise the server message is toasted.
 */
package com.garsavia.ordersysapp.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;

import com.garsavia.ordersysapp.bean.LoginResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class LoginRequestCallback extends RequestCallBack<String> {
    final LoginActivity loginActivity;

    LoginRequestCallback(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Relies on onStart having set progressDialog. The dialog is closed and the button
        // re-enabled before parsing, so a parse error cannot leave them stuck.
        this.loginActivity.progressDialog.dismiss();
        this.loginActivity.loginButton.setEnabled(true);

        try {
            LoginResponseBean bean = this.loginActivity.mapper.readValue(responseInfo.result, LoginResponseBean.class);
            if ("0".equals(bean.getStatus())) {
                SharedPreferences.Editor editor = this.loginActivity.sp.edit();
                // Saved under the key "userId", the same key the message screens read with an
                // empty-string default when building their request URLs.
                editor.putString("userId", bean.getData().getUserId());
                editor.putString("userRole", bean.getData().getRole());
                // commit writes synchronously, so both values are stored before the follow-up
                // requests below are sent.
                editor.commit();
                loginActivity.getQueryJson(true);
                loginActivity.getJHQueryJson();
                loginActivity.fetchUserInfo();
                loginActivity.fetchUserDetail();
                // The service list is requested three times, once each for codes "1", "2" and "3".
                loginActivity.getTwoServiceList("1");
                loginActivity.getTwoServiceList("2");
                loginActivity.getTwoServiceList("3");
            } else {
                ToastUtils.showToast(this.loginActivity, bean.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Unparseable JSON or a missing data object ends here with a generic login-failed
            // toast.
            ToastUtils.showToast(this.loginActivity, "登录失败！");
        }
    }

    @Override
    public void onStart() {
        this.loginActivity.progressDialog = ProgressDialog.show(this.loginActivity, "", "正在登录，请稍候", true);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.loginActivity.progressDialog.dismiss();
        ToastUtils.showToast(this.loginActivity, "登录失败，请稍后再试！");
        this.loginActivity.loginButton.setEnabled(true);
    }
}
