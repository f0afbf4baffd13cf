/*
 * Service-choosing click on the skill page, with the same checks as the add button. It is blocked
 * while a group is being edited, needs a working network, and then opens the service chooser for
 * request code 111 with the page's service type.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;

import com.garsavia.ordersysapp.util.ToastUtils;

/**
 * 选择服务点击事件
 * 
 */
class ChooseServiceClickListener implements View.OnClickListener {

	ChooseServiceClickListener(SkillAddActivity activity) {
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
			activity.startActivityForResult(intent, 111);
		} else
			ToastUtils.showToast(activity, "无法连接网络，请稍候重试！");
	}

	final SkillAddActivity activity;
}
