/*
 * Click handler on the new user-info screen that opens the payment-binding list; it first asks the
 * activity whether the network is reachable and shows a toast when it is not.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;

import com.garsavia.ordersysapp.util.ToastUtils;

class BindPayNavListener implements View.OnClickListener {
    final UserInfoNewActivity activity;

    BindPayNavListener(UserInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.checkNet()) {
            ToastUtils.showToast(activity, "无法连接网络，请稍候重试！");
        }
        Intent intent = new Intent(activity, BindPayListActivity.class);
        activity.startActivity(intent);
    }
}
