package com.garsavia.ordersysapp.activity;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    FinishClickListener2(final InfoListActivity owner) {
        this.owner = owner;
    }

    final InfoListActivity owner;

    @Override
    public void onClick(final View v) {
        owner.finish();
    }
}
