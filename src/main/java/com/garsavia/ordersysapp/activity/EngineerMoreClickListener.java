/*
 * Opens JianghuDetailEngineerMoreActivity for the engineer on the detail page, reaching the
 * activity through the callback's owner and passing its engineerId as ENGINEERID.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;

class EngineerMoreClickListener implements View.OnClickListener {
    EngineerMoreClickListener(final EngineerDetailCallBack owner) {
        this.owner = owner;
    }

    final EngineerDetailCallBack owner;

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent(owner.owner, JianghuDetailEngineerMoreActivity.class);
        intent.putExtra("ENGINEERID", owner.owner.engineerId);
        owner.owner.startActivity(intent);

    }
}
