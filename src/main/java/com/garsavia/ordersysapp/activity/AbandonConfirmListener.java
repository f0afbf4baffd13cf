/*
 * Positive button of the abandon dialog: it dismisses the dialog first, then calls loadApplyStatus
 * on the activity held by the owning click listener.
 */
package com.garsavia.ordersysapp.activity;

import android.content.DialogInterface;

class AbandonConfirmListener implements DialogInterface.OnClickListener {

	final AbandonClickListener owner;

	AbandonConfirmListener(AbandonClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.loadApplyStatus();
	}
}
