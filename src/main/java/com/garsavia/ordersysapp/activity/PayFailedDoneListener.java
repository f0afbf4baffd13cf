/*
 * Click handler that closes the payment failure screen with a slide-right transition, reporting
 * result code 222 only when the screen holds an order number.
 */
package com.garsavia.ordersysapp.activity;

import android.text.TextUtils;
import android.view.View;

import com.garsavia.ordersysapp.R;

class PayFailedDoneListener implements View.OnClickListener {

    final PayFailedActivity activity;

    PayFailedDoneListener(final PayFailedActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With an empty or null order number no result is set here before finishing.
        if (!TextUtils.isEmpty(activity.orderNumber)) {
            activity.setResult(222);
        }
        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in,
                R.anim.out_to_right);
    }


}
