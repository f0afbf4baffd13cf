/*
 * Holds a BindPayListActivity reference. A click on a view with this listener runs no code.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

class BindPayListEmptyClickListener implements View.OnClickListener {
    final BindPayListActivity activity;

    BindPayListEmptyClickListener(BindPayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
