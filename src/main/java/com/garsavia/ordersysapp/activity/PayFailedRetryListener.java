/*
 * Click handler on the payment failure screen that sets result code 225 for the caller and closes
 * it with the default transition.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

class PayFailedRetryListener implements View.OnClickListener {

    final PayFailedActivity activity;

    PayFailedRetryListener(final PayFailedActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(225);
        activity.finish();
    }
}
