/*
 * Click handler that hands every press to the owning activity's submitComment method.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

class EvaluateDetailClickListener implements View.OnClickListener {
    final EvaluateDetailActivity activity;

    EvaluateDetailClickListener(EvaluateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitComment();
    }
}
