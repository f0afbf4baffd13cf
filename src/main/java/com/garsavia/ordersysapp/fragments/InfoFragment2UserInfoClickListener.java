/*
 * Click handler for MyInfoFragment2 that opens UserInfoActivity, passing the current mail, mobile
 * number and displayed nickname as extras.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.view.View;

import com.garsavia.ordersysapp.activity.UserInfoActivity;

class InfoFragment2UserInfoClickListener implements android.view.View.OnClickListener {
    final MyInfoFragment2 fragment;

    InfoFragment2UserInfoClickListener(MyInfoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), UserInfoActivity.class);
        intent.putExtra("mail", fragment.mail);
        intent.putExtra("mobile", fragment.mobileNo);
        // The nickname comes from the visible text view rather than from preferences, so it
        // reflects what the fragment last displayed.
        intent.putExtra("nickname", fragment.nicknameView.getText().toString());
        // The activity is started for a result, so its reply returns to the fragment's
        // onActivityResult with request code 262.
        fragment.startActivityForResult(intent, 262);
    }
}
