/*
 * Dialog button handler that dismisses the dialog and then has the owning click listener's
 * activity reload its applicant list.
 */
package com.garsavia.ordersysapp.activity;

import android.content.DialogInterface;

class ConfirmDialogListener implements android.content.DialogInterface.OnClickListener {
    final GrabClickListener owner;

    ConfirmDialogListener(GrabClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.loadApplicants();
    }
}
