/*
 * Closes the grab confirmation dialog when its negative button is pressed; the owner's grab flag
 * is not changed here.
 */
package com.garsavia.ordersysapp.activity;

import android.content.DialogInterface;

class ThinkAgainDismissListener implements DialogInterface.OnClickListener {
    ThinkAgainDismissListener(final GrabOrderClickListener owner) {
        this.owner = owner;
    }

    final GrabOrderClickListener owner;

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
