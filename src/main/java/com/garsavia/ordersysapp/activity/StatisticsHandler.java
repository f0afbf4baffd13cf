/*
 * Handler that refreshes the statistics adapter for every message it receives, whatever its what
 * value; StatisticsAnimator sends one message per step.
 */
package com.garsavia.ordersysapp.activity;

import android.os.Handler;
import android.os.Message;

class StatisticsHandler extends Handler {

    final MyStatisticsActivity activity;

    StatisticsHandler(final MyStatisticsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.adapter.notifyDataSetChanged();
        super.handleMessage(msg);
    }
}
