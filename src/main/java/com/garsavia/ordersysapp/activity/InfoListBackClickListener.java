/*
 * Back handler for InfoListActivity: each click finishes that activity at once, with no
 * confirmation and no custom transition animation.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

class InfoListBackClickListener implements View.OnClickListener {
    InfoListBackClickListener(final InfoListActivity owner) {
        this.owner = owner;
    }

    final InfoListActivity owner;

    @Override
    public void onClick(final View v) {
        owner.finish();
    }
}
