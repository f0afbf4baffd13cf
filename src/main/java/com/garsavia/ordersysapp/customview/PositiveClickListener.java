/*
 * Forwards a click on the positive button to the builder's positiveListener, passing the dialog
 * and BUTTON_POSITIVE. create() installs it only when that listener is non-null.
 */
package com.garsavia.ordersysapp.customview;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements android.view.View.OnClickListener {
	private final MessageDialog dialog;
	final MessageDialog.Builder builder;

	PositiveClickListener(MessageDialog.Builder builder, MessageDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}
}
