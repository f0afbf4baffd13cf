package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * Dials the service phone number shown on the contacts page.
 */
class PhoneClickListener implements View.OnClickListener {

	final CallInfoFragment fragment;

	PhoneClickListener(CallInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + ((TextView) v).getText().toString())));
	}
}
