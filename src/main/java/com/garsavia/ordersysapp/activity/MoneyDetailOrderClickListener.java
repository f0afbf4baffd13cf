/*
 * On click, calls the activity's checkOffLine with the order number and the code "06". When it
 * returns false the click does nothing; otherwise WebInfoActivity opens with the order number as
 * the "orderNumber" extra.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;

class MoneyDetailOrderClickListener implements View.OnClickListener {

        final MoneyDetailActivity activity;

        public void onClick(View v) {
            if (!activity.checkOffLine(activity.orderNumber, "06")) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(activity, WebInfoActivity.class);
            intent.putExtra("orderNumber", activity.orderNumber);
            activity.startActivity(intent);
        }

        MoneyDetailOrderClickListener(MoneyDetailActivity a) {
            super();
            activity = a;
        }
    }
