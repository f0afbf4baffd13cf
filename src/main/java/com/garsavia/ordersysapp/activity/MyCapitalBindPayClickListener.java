/*
 * On click, opens BindPayListActivity from the MyCapitalActivity this listener was built with,
 * passing no extras and expecting no result back.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;

class MyCapitalBindPayClickListener implements View.OnClickListener {

        final MyCapitalActivity activity;
        public void onClick(View v) {
            Intent intent = new Intent(activity, BindPayListActivity.class);
            activity.startActivity(intent);
        }
        MyCapitalBindPayClickListener(MyCapitalActivity a) {
            super();
            activity = a;
        }
    }
