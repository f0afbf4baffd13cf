/*
 * Handles the server's reply to an app version check by parsing the JSON body into
 * ResultResponseBean and, when status is "0", picking an update path from the data result code.
 * The UpdateResponse given at construction is handed unchanged to UmengUpdateAgent in the "1" and
 * "2" branches. Only result "1" also installs AppUpdateDialogClickListener, so a button press on
 * the update dialog can close MainFrameActivity.
 */
package com.garsavia.ordersysapp.activity;

import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

class AppUpdateCheckCallback extends RequestCallBack<String> {
    final MainFrameActivity mainFrameActivity;
    /**
     * Update details from the Umeng check, kept so the server's decision can reuse them without a
     * second check.
     */
    private final UpdateResponse updateInfo;

    AppUpdateCheckCallback(
            MainFrameActivity mainFrameActivity,
            UpdateResponse updateInfo) {
        this.mainFrameActivity = mainFrameActivity;
        this.updateInfo = updateInfo;
    }

    /**
     * Network failures are ignored, with no message and no retry, so the app simply runs on
     * without an update prompt.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            ResultResponseBean response = new ObjectMapper()
                    .readValue(responseInfo.result,
                            ResultResponseBean.class);

            // Only status "0" proceeds. Any other status, or an exception caught below, ends the
            // callback without an update prompt.
            if ("0".equals(response.getStatus())) {

                if ("1".equals(response.getData().getResult())) {
                    UmengUpdateAgent.a(this.mainFrameActivity);

                    UmengUpdateAgent.a(this.mainFrameActivity, this.updateInfo);

                    // The listener is registered only in this branch, so only here can a dialog
                    // button finish the activity.
                    UmengUpdateAgent.setDialogListener(new AppUpdateDialogClickListener(this));

                } else if ("2".equals(response.getData().getResult())) {

                    UmengUpdateAgent.a(this.mainFrameActivity, this.updateInfo);

                } else {
                    "3".equals(response.getData().getResult());
                }
            }
        } catch (Exception e) {
            // Malformed JSON or a missing data object lands here and is only logged.
            e.printStackTrace();
        }
    }
}
