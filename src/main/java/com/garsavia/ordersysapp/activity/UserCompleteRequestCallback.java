package com.garsavia.ordersysapp.activity;

import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Saves the server's result under "user_complete" in preferences, but only when the status is "0".
 */
class UserCompleteRequestCallback extends RequestCallBack<String> {
    final LoginActivity loginActivity;

    UserCompleteRequestCallback(LoginActivity paramLoginActivity) {
        this.loginActivity = paramLoginActivity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> paramResponseInfo) {
        try {
            ResultResponseBean localResultResponseBean = (ResultResponseBean) this.loginActivity.mapper.readValue(paramResponseInfo.result, ResultResponseBean.class);
            if ("0".equals(localResultResponseBean.getStatus())) {
                this.loginActivity.sp.edit().putString("user_complete", localResultResponseBean.getData().getResult()).commit();
            } else {
                ToastUtils.showToast(this.loginActivity, localResultResponseBean.getMessage());
            }
        } catch (Exception localException) {
            // Parse errors are only logged and network failures are ignored. In both cases the
            // saved value stays as it was and nothing is shown.
            localException.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException paramHttpException, String paramString) {
    }
}
