/*
 * Negative-button handler of the MyInfoFragment logout dialog; it only dismisses the dialog and
 * leaves the session untouched.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.DialogInterface;

class LogoutCancelListener implements android.content.DialogInterface.OnClickListener {
    final LogoutClickListener parent;

    LogoutCancelListener(LogoutClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
