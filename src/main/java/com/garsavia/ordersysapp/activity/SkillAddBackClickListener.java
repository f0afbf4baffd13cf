/*
 * Back button of the skill page. While any service group's edit label holds the done text, meaning
 * that group is mid-edit, leaving is blocked with a toast. Otherwise the page finishes with a
 * slide-out animation.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.util.ToastUtils;

/**
 * 我的技能返回listener
 * 
 */
class SkillAddBackClickListener implements View.OnClickListener {

	SkillAddBackClickListener(SkillAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.editLabels.contains("完成"))
			ToastUtils.showToast(activity, "请完成编辑，才可以返回我的信息！");
		else {
			activity.finish();
			activity.overridePendingTransition(R.anim.push_right_in, R.anim.out_to_right);
		}
	}

	final SkillAddActivity activity;
}
