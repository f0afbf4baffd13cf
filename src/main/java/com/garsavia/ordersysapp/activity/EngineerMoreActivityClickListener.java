/*
 * Opens JianghuDetailEngineerMoreActivity on each click, passing the owner's engineerId as the
 * ENGINEERID extra; the id is read when the click happens, not when the listener is built.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;

class EngineerMoreActivityClickListener implements View.OnClickListener {
    EngineerMoreActivityClickListener(final JianghuDetailEngineerActivity owner) {
        this.owner = owner;
    }

    final JianghuDetailEngineerActivity owner;

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(owner, JianghuDetailEngineerMoreActivity.class);
        intent.putExtra("ENGINEERID", owner.engineerId);
        owner.startActivity(intent);
    }
}
