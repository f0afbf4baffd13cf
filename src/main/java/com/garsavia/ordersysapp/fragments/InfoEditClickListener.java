/*
 * Opens UserInfoNewActivity preloaded with the fragment's mail, its mobile number and the nickname
 * currently displayed. It uses request code 262, so the result returns to MyInfoFragment's
 * onActivityResult.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.view.View;

import com.garsavia.ordersysapp.activity.UserInfoNewActivity;

class InfoEditClickListener implements View.OnClickListener {
	final MyInfoFragment fragment;

	InfoEditClickListener(MyInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), UserInfoNewActivity.class);
		intent.putExtra("mail", fragment.mail);
		intent.putExtra("mobile", fragment.mobileNo);
		// The nickname is read from the view as shown on screen rather than from a stored field.
		intent.putExtra("nickname", fragment.nicknameView.getText().toString());
		fragment.startActivityForResult(intent, 262);
	}
}
