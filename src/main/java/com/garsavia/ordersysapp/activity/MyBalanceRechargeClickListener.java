/*
 * On click, starts MyInfoRechargeActivity from the MyBalanceActivity this listener was built with,
 * passing no extras and expecting no result back.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;

class MyBalanceRechargeClickListener implements View.OnClickListener {

        final MyBalanceActivity activity;

        public void onClick(View v) {
            Intent intent = new Intent(activity, MyInfoRechargeActivity.class);
            activity.startActivity(intent);
        }

        MyBalanceRechargeClickListener(MyBalanceActivity a) {
            super();
            activity = a;
        }
    }
