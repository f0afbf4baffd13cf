package com.garsavia.ordersysapp.activity;

import android.content.DialogInterface;

class ConfirmDialogListener implements android.content.DialogInterface.OnClickListener {
    final GrabClickListener owner;

    ConfirmDialogListener(GrabClickListener grabclicklistener) {
        owner = grabclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // The dialog is closed before control passes to the activity.
        dialoginterface.dismiss();
        owner.activity.loadApplicants();
    }
}
