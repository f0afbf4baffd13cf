package com.garsavia.ordersysapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Confirm button of the customer call dialog: closes it, then dials the number shown.
 */
class CallPhoneConfirmListener implements DialogInterface.OnClickListener {

	final CallPhoneClickListener owner;

	CallPhoneConfirmListener(CallPhoneClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.startActivity(new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + owner.activity.customerMobileView.getText().toString())));
	}
}
