/*
 * Confirm-button handler for the phone dialog. It sends a GET to the phone-update URL built from
 * the stored userId and the typed number. Both the builder and the dialog handle are passed on, so
 * PhoneModifyCallback can read the input and close the dialog.
 */
package com.garsavia.ordersysapp.activity;

import android.content.DialogInterface;

import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.customview.MessageDialog;
import com.lidroid.xutils.http.client.HttpRequest;

class PhoneModifyConfirmListener implements DialogInterface.OnClickListener {
    final PhoneModifyClickListener parent;
    private final MessageDialog.Builder dialog;

    PhoneModifyConfirmListener(PhoneModifyClickListener parent, MessageDialog.Builder dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, int which) {
        ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET, ApiUtils.buildPhoneUpdateUrl(parent.activity.sp.getString("userId", ""),
                dialog.getInputText(false)), new PhoneModifyCallback(this, dialog, dialogInterface));
    }
}
