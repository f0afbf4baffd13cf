/*
 * Dialog button handler that dismisses the dialog and sets result code 0xe9 on the owner's
 * activity without finishing that activity.
 */
package com.garsavia.ordersysapp.activity;

import android.content.DialogInterface;

class DialogResultOkListener implements android.content.DialogInterface.OnClickListener {
    final GrabClickListener owner;

    DialogResultOkListener(GrabClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.setResult(0xe9);
    }
}
