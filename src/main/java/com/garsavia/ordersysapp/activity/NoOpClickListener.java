/*
 * Click listener for InfoListActivity whose handler is empty, so clicks on its view do nothing.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    NoOpClickListener(final InfoListActivity owner) {
        this.owner = owner;
    }

    final InfoListActivity owner;

    @Override
    public void onClick(final View v) {
        // NO OP
    }
}
