/*
 * Opens the change-password screen from UserInfoNewActivity; when checkNet fails it shows a toast
 * and returns, so nothing is launched offline.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;

import com.garsavia.ordersysapp.util.ToastUtils;

class UserPwdNavListener implements View.OnClickListener {
    final UserInfoNewActivity activity;

    UserPwdNavListener(UserInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.checkNet()) {
            ToastUtils.showToast(activity, "无法连接网络，请稍候重试！");
            return;
        }
        // The screen is started without a request code, so no result is delivered back.
        Intent intent = new Intent(activity, UserPwdActivity.class);
        activity.startActivity(intent);
    }
}
