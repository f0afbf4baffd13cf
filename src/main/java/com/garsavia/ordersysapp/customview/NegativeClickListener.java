/*
 * Forwards a click on the negative button to the builder's negativeListener, passing the dialog
 * and BUTTON_NEGATIVE. create() installs it only when that listener is non-null.
 */
package com.garsavia.ordersysapp.customview;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements android.view.View.OnClickListener {
	private final MessageDialog dialog;
	final MessageDialog.Builder builder;

	NegativeClickListener(MessageDialog.Builder builder, MessageDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
