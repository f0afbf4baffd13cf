/*
 * Receives the result of an Umeng update check. Only for status code 0 does it forward the
 * returned UpdateResponse to MainFrameActivity.sendVersionCheck; every other code is dropped
 * without feedback.
 */
package com.garsavia.ordersysapp.activity;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class AppUpdateReturnedListener implements UmengUpdateListener {
    final MainFrameActivity mainFrameActivity;

    AppUpdateReturnedListener(MainFrameActivity mainFrameActivity) {
        this.mainFrameActivity = mainFrameActivity;
    }

    @Override
    public void onUpdateReturned(int statusCode, UpdateResponse info) {
        switch (statusCode) {
            case 0:

                this.mainFrameActivity.sendVersionCheck(info);
                break;
            default:
                break;
        }
    }
}
