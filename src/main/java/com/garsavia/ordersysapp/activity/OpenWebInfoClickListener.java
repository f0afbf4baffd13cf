/*
 * Opens WebInfoActivity for the owner's order number, but only when owner.checkOffLine returns
 * true for that number with flag "06"; otherwise the click does nothing.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;

class OpenWebInfoClickListener implements View.OnClickListener {
    OpenWebInfoClickListener(final JianghuDetailActivity owner) {
        this.owner = owner;
    }

    final JianghuDetailActivity owner;

    @Override
    public void onClick(final View v) {
        if (owner.checkOffLine(owner.orderNumber, "06")) {
            final Intent intent = new Intent();
            intent.setClass(owner, WebInfoActivity.class);
            intent.putExtra("orderNumber", owner.orderNumber);
            owner.startActivity(intent);
        }

    }
}
