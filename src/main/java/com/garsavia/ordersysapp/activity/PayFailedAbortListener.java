/*
 * Click handler on the payment failure screen that sets result code 223 for the caller and then
 * closes the screen.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

class PayFailedAbortListener implements View.OnClickListener {

    final PayFailedActivity activity;

    PayFailedAbortListener(final PayFailedActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(223);
        activity.finish();
    }
}
