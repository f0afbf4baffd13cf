/*
 * Opens MyInfoPhoneActivity from the new user-info screen for a result with request code 1, but
 * only after checkNet succeeds; without a connection it toasts and returns.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;

import com.garsavia.ordersysapp.util.ToastUtils;

class PhoneNavListener implements View.OnClickListener {
    final UserInfoNewActivity activity;

    PhoneNavListener(UserInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.checkNet()) {
            ToastUtils.showToast(activity, "无法连接网络，请稍候重试！");
            return;
        }
        Intent intent = new Intent(activity, MyInfoPhoneActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
