/*
 * Handles the add-skill button on the skill page. While any service group's edit label holds the
 * done text, it refuses with a toast. Otherwise, if the network check passes, it opens the service
 * chooser for a result.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;

import com.garsavia.ordersysapp.util.ToastUtils;

/**
 * 添加技能点击事件
 * 
 */
class AddSkillClickListener implements View.OnClickListener {

	AddSkillClickListener(SkillAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.editLabels.contains("完成"))
			ToastUtils.showToast(activity, "请完成编辑，才可以添加新技能！");
		else if (activity.checkNet()) {
			Intent intent = new Intent();
			intent.setClass(activity, ChooseServiceActivity.class);
			intent.putExtra("serviceType", activity.serviceType);
			// Request code 111 tags this launch so the skill page can tell the chooser's reply
			// apart when it returns.
			activity.startActivityForResult(intent, 111);
		} else
			ToastUtils.showToast(activity, "无法连接网络，请稍候重试！");
	}

	final SkillAddActivity activity;
}
