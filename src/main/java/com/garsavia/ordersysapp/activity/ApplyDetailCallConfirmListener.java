package com.garsavia.ordersysapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Confirm button of the publisher call dialog: closes it, then dials the number shown.
 */
class ApplyDetailCallConfirmListener implements DialogInterface.OnClickListener {

	final ApplyDetailCallClickListener owner;

	ApplyDetailCallConfirmListener(ApplyDetailCallClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.startActivity(new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + owner.activity.publisherMobileView.getText().toString())));
	}
}
