/*
 * On click, starts MyInfoWithdrawActivity from the MyBalanceActivity this listener was built with,
 * passing no extras and expecting no result back.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;

class MyBalanceWithdrawClickListener implements View.OnClickListener {

        final MyBalanceActivity activity;

        public void onClick(View v) {
            Intent intent = new Intent(activity, MyInfoWithdrawActivity.class);
            activity.startActivity(intent);
        }

        MyBalanceWithdrawClickListener(MyBalanceActivity a) {
            super();
            activity = a;
        }
    }
