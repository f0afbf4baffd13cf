/*
 * Click handler on UserInfoActivity that starts UserPwdActivity directly, with no network check
 * and no result expected back.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;

class UserInfoPwdClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoPwdClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserPwdActivity.class);
        activity.startActivity(intent);
    }
}
