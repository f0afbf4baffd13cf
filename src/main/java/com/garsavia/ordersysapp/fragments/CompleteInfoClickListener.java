/*
 * Opens UserInfoNewActivity, titled for completing the profile, only when the user_complete
 * preference is "0". A missing key reads as "", so the click does nothing.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.view.View;

import com.garsavia.ordersysapp.activity.UserInfoNewActivity;

class CompleteInfoClickListener implements View.OnClickListener {

	final MyMoneyApplyFragment fragment;

	CompleteInfoClickListener(final MyMoneyApplyFragment fragment) {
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
