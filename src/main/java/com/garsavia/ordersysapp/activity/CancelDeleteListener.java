/*
 * Negative button of the delete-skill confirmation dialog. It only dismisses the dialog, so the
 * product list stays untouched.
 */
package com.garsavia.ordersysapp.activity;

import android.content.DialogInterface;

/**
 * 删除我的技能取消listener
 * 
 */
class CancelDeleteListener implements DialogInterface.OnClickListener {

	CancelDeleteListener(DeleteSkillClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final DeleteSkillClickListener owner;
}
