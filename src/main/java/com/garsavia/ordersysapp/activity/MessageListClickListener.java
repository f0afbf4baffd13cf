/*
 * Click handler that opens MessageListActivity from the given activity with an explicit intent;
 * the current activity is not finished, so it stays beneath the new screen.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;

class MessageListClickListener implements View.OnClickListener {

    final OrderBaseActivity activity;

    MessageListClickListener(final OrderBaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, MessageListActivity.class);
        activity.startActivity(intent);
    }
}
