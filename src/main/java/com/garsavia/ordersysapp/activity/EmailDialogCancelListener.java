/*
 * Cancel-button handler for the email edit dialog built by EmailModifyClickListener; it dismisses
 * the dialog without sending any request, so the shown email stays as it was.
 */
package com.garsavia.ordersysapp.activity;

import android.content.DialogInterface;

class EmailDialogCancelListener implements DialogInterface.OnClickListener {
    final EmailModifyClickListener parent;

    EmailDialogCancelListener(EmailModifyClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
