/*
 * Caches the user's profile in LoginActivity's preferences. A non-empty JSON reply is read as
 * UserInfoResponseBean, and five of its data fields are written through one editor and a single
 * commit. An empty body is skipped, and network failures produce the offline toast.
 */
package com.garsavia.ordersysapp.activity;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garsavia.ordersysapp.bean.UserInfoResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UserInfoRequestCallback extends RequestCallBack<String> {
    final LoginActivity loginActivity;

    UserInfoRequestCallback(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (!TextUtils.isEmpty(responseInfo.result))
            try {
                UserInfoResponseBean userInfoResponseBean = this.loginActivity.mapper.readValue(responseInfo.result, UserInfoResponseBean.class);
                // All five values share one editor and one commit, so if the data object is
                // missing, the exception comes before the commit and none of them are stored.
                SharedPreferences.Editor editor = this.loginActivity.sp.edit();
                editor.putString("nickname", userInfoResponseBean.getData().getNickname());
                editor.putString("idcard", userInfoResponseBean.getData().getIdCard());
                editor.putString("name", userInfoResponseBean.getData().getName());
                editor.putString("alipay", userInfoResponseBean.getData().getAlipayAccount());
                editor.putString("mobile", userInfoResponseBean.getData().getMobile());
                editor.commit();
            } catch (Exception e) {
                // Malformed JSON or a missing data object is only logged; profile values cached
                // earlier remain unchanged.
                e.printStackTrace();
            }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtils.showToast(this.loginActivity, "无法连接网络，请稍候重试！");
    }
}
