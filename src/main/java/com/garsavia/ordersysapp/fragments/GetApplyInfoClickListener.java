/*
 * Opens UserInfoNewActivity titled "完善资料" on click, but only when the stored "user_complete"
 * preference equals "0"; a missing key reads as "" and nothing opens.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.view.View;

import com.garsavia.ordersysapp.activity.UserInfoNewActivity;

class GetApplyInfoClickListener implements View.OnClickListener {
	final MyGetApplyFragment fragment;

	GetApplyInfoClickListener(MyGetApplyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if ("0".equals(fragment.prefs.getString("user_complete", ""))) {
			Intent intent = new Intent(fragment.getActivity(),
					UserInfoNewActivity.class);
			intent.putExtra("detail_title", "完善资料");
			fragment.startActivity(intent);
		}
	}
}
