/*
 * On click, opens EvaluateDetailActivity with the activity's current order number as the
 * "orderNumber" extra. It is started for a result, so the reply returns to the activity under
 * request code 222.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;

class MoneyDetailEvaluateClickListener implements View.OnClickListener {

        final MoneyDetailActivity activity;

        public void onClick(View v) {
            Intent intent = new Intent(activity,
                    EvaluateDetailActivity.class);
            intent.putExtra("orderNumber", activity.orderNumber);
            activity.startActivityForResult(intent, 222);
        }

        MoneyDetailEvaluateClickListener(MoneyDetailActivity a) {
            super();
            activity = a;
        }
    }
