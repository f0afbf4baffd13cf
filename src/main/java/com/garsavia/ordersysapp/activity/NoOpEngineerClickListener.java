/*
 * Click listener tied to JianghuDetailEngineerActivity whose handler is empty, so a click on the
 * view it is set on triggers nothing.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

class NoOpEngineerClickListener implements View.OnClickListener {
    NoOpEngineerClickListener(final JianghuDetailEngineerActivity owner) {
        this.owner = owner;
    }

    final JianghuDetailEngineerActivity owner;

    @Override
    public void onClick(final View v) {
        // NO OP
    }
}
