/*
 * Positive button for mode "1" dialogs from ActionResultCallback: it dismisses the dialog, then
 * reloads the order detail through the callback's activity.
 */
package com.garsavia.ordersysapp.activity;

import android.content.DialogInterface;

class ConfirmRefreshListener implements DialogInterface.OnClickListener {

	final ActionResultCallback owner;

	ConfirmRefreshListener(ActionResultCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.loadDetail();
	}
}
