/*
 * Negative button of the state-change dialog from StateChangeClickListener: it only dismisses the
 * dialog and makes no request.
 */
package com.garsavia.ordersysapp.activity;

import android.content.DialogInterface;

class StateCancelListener implements DialogInterface.OnClickListener {

	final StateChangeClickListener owner;

	StateCancelListener(StateChangeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
