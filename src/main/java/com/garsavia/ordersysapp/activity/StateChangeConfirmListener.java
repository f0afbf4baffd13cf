/*
 * Positive button of the state-change dialog: it dismisses the dialog, then calls the activity's
 * loadServiceState with the position captured from the clicked listener.
 */
package com.garsavia.ordersysapp.activity;

import android.content.DialogInterface;

class StateChangeConfirmListener implements DialogInterface.OnClickListener {

	final StateChangeClickListener owner;
	private final int position;

	StateChangeConfirmListener(StateChangeClickListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		owner.activity.loadServiceState(position);
	}
}
