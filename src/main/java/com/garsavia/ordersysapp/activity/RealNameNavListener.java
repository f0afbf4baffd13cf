/*
 * Guards the real-name editor the same way as the nickname one. A shown real name combined with a
 * user_complete value other than "0" blocks editing. Otherwise, once the network check passes,
 * MyInfoRealNameActivity opens with request code 2.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.garsavia.ordersysapp.util.ToastUtils;

class RealNameNavListener implements View.OnClickListener {
    final UserInfoNewActivity activity;

    RealNameNavListener(UserInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A missing flag reads as "" and so also blocks editing.
        if (!TextUtils.isEmpty(activity.realNameView.getText().toString()) && !"0".equals(activity.sp.getString("user_complete", ""))) {
            ToastUtils.showToast(activity, "用户信息已认证，不能更改！");
        } else {
            if (!activity.checkNet()) {
                ToastUtils.showToast(activity, "无法连接网络，请稍候重试！");
                return;
            }
            Intent intent = new Intent(activity, MyInfoRealNameActivity.class);
            activity.startActivityForResult(intent, 2);
        }
    }
}
