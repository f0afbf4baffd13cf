package com.garsavia.ordersysapp.activity;

import android.content.DialogInterface;

/**
 * Button handler that only closes the dialog it is attached to.
 */
class DialogDismissListener2 implements DialogInterface.OnClickListener {

	final CallPhoneClickListener owner;

	DialogDismissListener2(CallPhoneClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
