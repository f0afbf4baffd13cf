/*
 * Closes the engineer service-agreement dialog that LoginAgreementClickListener builds; it serves
 * as that dialog's only button handler and dismisses it whichever button fired.
 */
package com.garsavia.ordersysapp.activity;

import android.content.DialogInterface;

class AgreementDismissListener implements DialogInterface.OnClickListener {
    final LoginAgreementClickListener owner;

    AgreementDismissListener(LoginAgreementClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        dialog.dismiss();
    }
}
