/*
 * Cancel-button handler for the phone-number edit dialog built by PhoneModifyClickListener;
 * pressing it only dismisses the dialog, so the shown phone number stays unchanged.
 */
package com.garsavia.ordersysapp.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final PhoneModifyClickListener parent;

    DialogDismissListener(PhoneModifyClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
