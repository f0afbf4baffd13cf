/*
 * Negative-button handler for the abandon dialog built by AbandonClickListener; clicking it only
 * dismisses the dialog and sends no request.
 */
package com.garsavia.ordersysapp.activity;

import android.content.DialogInterface;

class AbandonCancelListener implements DialogInterface.OnClickListener {

	final AbandonClickListener owner;

	AbandonCancelListener(AbandonClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
