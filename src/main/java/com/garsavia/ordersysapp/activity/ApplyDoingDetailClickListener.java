/*
 * Click handler that opens the web info screen for the activity's current order number. It does so
 * only when the activity's offline check for that order, with code "06", returns true.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;

class ApplyDoingDetailClickListener implements View.OnClickListener {
    final ApplyDoingDetailActivity activity;

    ApplyDoingDetailClickListener(ApplyDoingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.checkOffLine(activity.orderNumber, "06")) {
            Intent intent = new Intent();
            intent.setClass(activity, WebInfoActivity.class);
            intent.putExtra("orderNumber", activity.orderNumber);
            activity.startActivity(intent);
        }
    }
}
