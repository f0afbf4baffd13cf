/*
 * Click handler that closes the payment failure screen without setting a result code or a custom
 * transition.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

class PayFailedBackListener implements View.OnClickListener {

    final PayFailedActivity activity;

    PayFailedBackListener(final PayFailedActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
