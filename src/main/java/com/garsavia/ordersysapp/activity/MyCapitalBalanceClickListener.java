/*
 * On click, opens MyBalanceActivity from the MyCapitalActivity this listener was built with,
 * passing no extras and expecting no result back.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;

class MyCapitalBalanceClickListener implements View.OnClickListener {

        final MyCapitalActivity activity;
        public void onClick(View v) {
            Intent intent = new Intent(activity, MyBalanceActivity.class);
            activity.startActivity(intent);
        }
        MyCapitalBalanceClickListener(MyCapitalActivity a) {
            super();
            activity = a;
        }
    }
