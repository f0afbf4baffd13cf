/*
 * Submit button for ProductListActivity: each tap calls submitSelected directly, and the listener
 * itself adds no checks and no guard against repeated taps.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

/**
 * Hands the current selection to submitSelected.
 */
class ProductSubmitClickListener implements View.OnClickListener {

    final ProductListActivity activity;

    ProductSubmitClickListener(final ProductListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitSelected();
    }
}
