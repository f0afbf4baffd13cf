/*
 * Opens ChangUserActivity for the current order and passes the activity's orderNumber as an extra.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;

class ChangeUserClickListener implements View.OnClickListener {

	final ApplyDoingDetailActivity2 activity;

	ChangeUserClickListener(ApplyDoingDetailActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChangUserActivity.class);
		intent.putExtra("orderNumber", activity.orderNumber);
		// The result comes back to the activity's onActivityResult tagged with request code 111.
		activity.startActivityForResult(intent, 111);
	}
}
