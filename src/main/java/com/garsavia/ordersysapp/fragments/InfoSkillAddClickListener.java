/*
 * Opens SkillAddActivity on click. When MyInfoFragment reports no network it first shows a
 * connection toast, and the screen is opened in either case.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.view.View;

import com.garsavia.ordersysapp.activity.SkillAddActivity;
import com.garsavia.ordersysapp.util.ToastUtils;

class InfoSkillAddClickListener implements View.OnClickListener {
	final MyInfoFragment fragment;

	InfoSkillAddClickListener(MyInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!fragment.isNetworkAvailable()) {
			ToastUtils.showToast(fragment.getActivity(),
					"无法连接网络，请稍候重试！");
		}
		Intent intent = new Intent(fragment.getActivity(),
				SkillAddActivity.class);
		fragment.startActivity(intent);
	}
}
