package com.garsavia.ordersysapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Confirm button of the call dialog: closes it, then dials the engineer's number shown.
 */
class CallConfirmListener implements DialogInterface.OnClickListener {

	final CallEngineerClickListener owner;

	CallConfirmListener(CallEngineerClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.startActivity(new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + owner.activity.publisherMobileText.getText().toString())));
	}
}
