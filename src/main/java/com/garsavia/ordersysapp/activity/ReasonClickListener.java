/*
 * Opens OrderExceptionReasonActivity for a result, passing the exception screen's current reason
 * text under the reason extra.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;

class ReasonClickListener implements View.OnClickListener {

    final OrderExceptionActivity activity;

    ReasonClickListener(final OrderExceptionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, OrderExceptionReasonActivity.class);
        intent.putExtra("reason", activity.reasonText);
        // Request code 1 is what the exception screen gets back together with the reason screen's
        // result.
        activity.startActivityForResult(intent, 1);
    }
}
