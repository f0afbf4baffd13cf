/*
 * Confirm-button handler for the email dialog; it sends a GET to the mail-update URL built from
 * the stored userId and the typed address, and leaves closing the dialog to EmailModifyCallback.
 */
package com.garsavia.ordersysapp.activity;

import android.content.DialogInterface;

import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.customview.MessageDialog;
import com.lidroid.xutils.http.client.HttpRequest;

class EmailModifyConfirmListener implements DialogInterface.OnClickListener {
    final EmailModifyClickListener parent;
    private final MessageDialog.Builder dialog;

    EmailModifyConfirmListener(EmailModifyClickListener parent, MessageDialog.Builder dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, int which) {
        // A missing userId in preferences falls back to an empty string rather than null.
        ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET, ApiUtils.buildMailUpdateUrl(parent.activity.sp.getString("userId", ""),
                dialog.getInputText(false)), new EmailModifyCallback(this, dialogInterface, dialog));
    }
}
