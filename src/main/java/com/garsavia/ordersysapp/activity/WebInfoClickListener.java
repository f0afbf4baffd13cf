/*
 * Opens WebInfoActivity for the current order, but only when the activity's checkOffLine with flag
 * "06" returns true.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;

class WebInfoClickListener implements View.OnClickListener {

	final ApplyOrderDetailActivity activity;

	WebInfoClickListener(ApplyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// When the check returns false, this listener returns without showing any message or
		// starting anything.
		if (!activity.checkOffLine(activity.orderNumber, "06")) {
			return;
		}

		Intent intent = new Intent();
		intent.setClass(activity, WebInfoActivity.class);
		intent.putExtra("orderNumber", activity.orderNumber);
		activity.startActivity(intent);
	}
}
