/*
 * Click handler that opens UserInfoNewActivity with a "detail_title" extra, so that the user can
 * complete their profile.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.view.View;

import com.garsavia.ordersysapp.activity.UserInfoNewActivity;

/**
 * Opens the profile-completion screen from the order hall and the in-progress list.
 */
class UserInfoClickListener implements View.OnClickListener {

    final BaseFragment owner;

    UserInfoClickListener(BaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String isComplete = owner.prefs.getString("user_complete", "");
        // Only a stored "0" opens the screen; any other value, including the missing-key default
        // "", makes the click do nothing.
        if ("0".equals(isComplete)) {
            Intent intent = new Intent(owner.getActivity(), UserInfoNewActivity.class);
            intent.putExtra("detail_title", "完善资料");
            owner.startActivity(intent);
        }
    }
}
