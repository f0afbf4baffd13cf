/*
 * Negative-button handler for dialogs raised by CallPhoneClickListener; it only dismisses the
 * dialog, so no call is started.
 */
package com.garsavia.ordersysapp.activity;

import android.content.DialogInterface;

class CallPhoneCancelListener implements DialogInterface.OnClickListener {

	final CallPhoneClickListener owner;

	CallPhoneCancelListener(CallPhoneClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
