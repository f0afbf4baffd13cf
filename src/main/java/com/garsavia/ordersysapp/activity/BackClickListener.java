/*
 * Click handler that closes the given activity and plays a slide-in-from-the-right and
 * out-to-the-right transition.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

import com.garsavia.ordersysapp.R;

class BackClickListener implements View.OnClickListener {

    final OrderBaseActivity activity;

    BackClickListener(final OrderBaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // Called right after finish so the closing screen uses these animations instead of the
        // default ones.
        activity.overridePendingTransition(R.anim.push_right_in,
                R.anim.out_to_right);
    }
}
