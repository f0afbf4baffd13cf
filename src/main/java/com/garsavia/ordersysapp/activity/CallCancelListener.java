/*
 * Negative button of the call-engineer dialog from CallEngineerClickListener: it closes the dialog
 * without dialing.
 */
package com.garsavia.ordersysapp.activity;

import android.content.DialogInterface;

class CallCancelListener implements DialogInterface.OnClickListener {

	final CallEngineerClickListener owner;

	CallCancelListener(CallEngineerClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
