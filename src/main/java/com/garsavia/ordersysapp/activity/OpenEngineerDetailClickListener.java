/*
 * Opens JianghuDetailEngineerActivity with the owner's engineerId as ENGINEERID.
 * JianghuDetailCallBack sets that id on a successful detail load, and it is read when the click
 * happens.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;

class OpenEngineerDetailClickListener implements View.OnClickListener {
    OpenEngineerDetailClickListener(final JianghuDetailActivity owner) {
        this.owner = owner;
    }

    final JianghuDetailActivity owner;

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(owner, JianghuDetailEngineerActivity.class);
        intent.putExtra("ENGINEERID",owner.engineerId);
        owner.startActivity(intent);
    }
}
