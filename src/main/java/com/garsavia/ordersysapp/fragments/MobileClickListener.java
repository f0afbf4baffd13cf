package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * Dials the mobile number of the contact row that was tapped.
 */
class MobileClickListener implements View.OnClickListener {

	final CallInfoFragment.CallAdapter adapter;

	MobileClickListener(CallInfoFragment.CallAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		v.getContext().startActivity(new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + ((TextView) v).getText().toString())));
	}
}
