/*
 * On click, opens MyFinanceActivity from the MyCapitalActivity this listener was built with,
 * passing no extras and expecting no result back.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;

class MyCapitalFinanceClickListener implements View.OnClickListener {

        final MyCapitalActivity activity;
        public void onClick(View v) {
            Intent intent = new Intent(activity, MyFinanceActivity.class);
            activity.startActivity(intent);
        }
        MyCapitalFinanceClickListener(MyCapitalActivity a) {
            super();
            activity = a;
        }
    }
