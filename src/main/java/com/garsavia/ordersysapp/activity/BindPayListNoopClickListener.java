/*
 * Holds a BindPayListActivity reference. Its onClick has an empty body, so a click does nothing.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

class BindPayListNoopClickListener implements View.OnClickListener {
    final BindPayListActivity activity;

    BindPayListNoopClickListener(BindPayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
