package com.garsavia.ordersysapp.activity;

import android.content.DialogInterface;

/**
 * Confirm button of the call dialog; it closes the dialog and nothing else.
 */
class CallConfirmListener implements DialogInterface.OnClickListener {

	final CallPhoneClickListener2 owner;

	CallConfirmListener(CallPhoneClickListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
