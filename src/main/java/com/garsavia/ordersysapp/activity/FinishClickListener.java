/*
 * Click handler that closes the detail activity and replaces the default exit animation with a
 * slide-out to the right.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

import com.garsavia.ordersysapp.R;

class FinishClickListener implements android.view.View.OnClickListener {
    final ApplyOrderDetailActivity activity;

    FinishClickListener(ApplyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        // Must follow finish() so it overrides this activity's exit transition.
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.out_to_right);
    }
}
