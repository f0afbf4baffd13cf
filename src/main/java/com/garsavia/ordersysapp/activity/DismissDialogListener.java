/*
 * Dialog button handler that closes the dialog it was pressed on, whichever button was pressed.
 */
package com.garsavia.ordersysapp.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final ApplyDetailCallClickListener owner;

    DismissDialogListener(final ApplyDetailCallClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
