package com.garsavia.ordersysapp.activity;

import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

/**
 * Asks the server how to treat an available update. The update response is kept so it can be used
 * once the server answers.
 */
class AppUpdateCheckCallback extends RequestCallBack<String> {
    final MainFrameActivity mainFrameActivity;
    private final UpdateResponse updateInfo;

    AppUpdateCheckCallback(
            MainFrameActivity paramMainFrameActivity,
            UpdateResponse paramUpdateResponse) {
        this.mainFrameActivity = paramMainFrameActivity;
        this.updateInfo = paramUpdateResponse;
    }

    @Override
    public void onFailure(HttpException paramHttpException, String paramString) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> paramResponseInfo) {
        try {
            // A new ObjectMapper is built for each response instead of sharing the activity's
            // mapper.
            ResultResponseBean localResultResponseBean = (ResultResponseBean) new ObjectMapper()
                    .readValue(paramResponseInfo.result,
                            ResultResponseBean.class);

            if ("0".equals(localResultResponseBean.getStatus())) {

                // Result "1" also installs a dialog listener that can close the main screen.
                // Result "2" shows the update without it.
                if ("1".equals(localResultResponseBean.getData().getResult())) {
                    UmengUpdateAgent.a(this.mainFrameActivity);

                    UmengUpdateAgent.a(this.mainFrameActivity, this.updateInfo);

                    UmengUpdateAgent.setDialogListener(new AppUpdateDialogClickListener(this));

                } else if ("2".equals(localResultResponseBean.getData().getResult())) {

                    UmengUpdateAgent.a(this.mainFrameActivity, this.updateInfo);

                } else {
                    "3".equals(localResultResponseBean.getData().getResult());
                }
            }
        } catch (Exception localException) {
            // Parse errors are only logged and network failures are ignored, so neither leads on
            // to the update calls.
            localException.printStackTrace();
        }
    }
}
