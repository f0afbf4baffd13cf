package com.garsavia.ordersysapp.activity;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garsavia.ordersysapp.bean.UserInfoResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Caches the user's profile fields in preferences after login.
 */
class UserInfoRequestCallback extends RequestCallBack<String> {
    final LoginActivity loginActivity;

    UserInfoRequestCallback(LoginActivity paramLoginActivity) {
        this.loginActivity = paramLoginActivity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> paramResponseInfo) {
        // An empty body is skipped silently and leaves the previously saved values untouched.
        if (!TextUtils.isEmpty(paramResponseInfo.result))
            try {
                UserInfoResponseBean localUserInfoResponseBean = (UserInfoResponseBean) this.loginActivity.mapper.readValue(paramResponseInfo.result, UserInfoResponseBean.class);
                // All five fields go out in one commit. An exception before the commit, such as
                // missing data, saves none of them.
                SharedPreferences.Editor localEditor = this.loginActivity.sp.edit();
                localEditor.putString("nickname", localUserInfoResponseBean.getData().getNickname());
                localEditor.putString("idcard", localUserInfoResponseBean.getData().getIdCard());
                localEditor.putString("name", localUserInfoResponseBean.getData().getName());
                localEditor.putString("alipay", localUserInfoResponseBean.getData().getAlipayAccount());
                localEditor.putString("mobile", localUserInfoResponseBean.getData().getMobile());
                localEditor.commit();
            } catch (Exception localException) {
                localException.printStackTrace();
            }
    }

    @Override
    public void onFailure(HttpException paramHttpException, String paramString) {
        // Only transport failures produce a toast. Bad JSON is only logged.
        ToastUtils.showToast(this.loginActivity, "无法连接网络，请稍候重试！");
    }
}
