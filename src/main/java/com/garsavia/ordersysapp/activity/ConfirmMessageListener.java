/*
 * Positive button for mode "2" dialogs from ActionResultCallback. After dismissing, it toasts the
 * result text captured at construction, then reloads the detail through the activity.
 */
package com.garsavia.ordersysapp.activity;

import android.content.DialogInterface;

import com.garsavia.ordersysapp.util.ToastUtils;

class ConfirmMessageListener implements DialogInterface.OnClickListener {

	final ActionResultCallback owner;
	/**
	 * The result string from the server reply is kept here so that its toast appears only after
	 * the user confirms.
	 */
	private final String message;

	ConfirmMessageListener(ActionResultCallback owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ToastUtils.showToast(owner.activity, message);
		owner.activity.loadDetail();
	}
}
