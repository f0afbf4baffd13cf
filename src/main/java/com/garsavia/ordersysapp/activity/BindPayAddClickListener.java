/*
 * On click, opens BindPayDetailActivity for a result with request code 0, so the outcome returns
 * to BindPayListActivity's onActivityResult.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;

class BindPayAddClickListener implements View.OnClickListener {
    final BindPayListActivity activity;

    BindPayAddClickListener(BindPayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(activity, BindPayDetailActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
