/*
 * Dismisses the dialog whose button was pressed and does nothing else; no preference or request is
 * touched.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.DialogInterface;

class LogoutDialogDismissListener implements DialogInterface.OnClickListener {

	final InfoFragment2LogoutClickListener owner;

	LogoutDialogDismissListener(final InfoFragment2LogoutClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
