/*
 * Reacts to a button on the Umeng update dialog. Button code 5 does nothing, and any other code
 * finishes the MainFrameActivity reached through the owning AppUpdateCheckCallback.
 */
package com.garsavia.ordersysapp.activity;

import com.umeng.update.UmengDialogButtonListener;

class AppUpdateDialogClickListener implements
        UmengDialogButtonListener {
    final AppUpdateCheckCallback owner;

    AppUpdateDialogClickListener(AppUpdateCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(int which) {
        switch (which) {
            case 5:
                break;
            default:
                this.owner.mainFrameActivity.finish();
                break;
        }
    }
}
