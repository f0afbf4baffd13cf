/*
 * Refreshes the stored user_complete flag for UserInfoNewActivity. On status "0" the reply's
 * result is written to preferences, where the nickname and real-name listeners read it to decide
 * whether editing is allowed. Any other status toasts the server message.
 */
package com.garsavia.ordersysapp.activity;

import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UserInfoSyncCallback extends RequestCallBack<String> {
    final UserInfoNewActivity activity;

    UserInfoSyncCallback(UserInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            ResultResponseBean resultResponseBean = activity.mapper.readValue(responseInfo.result, ResultResponseBean.class);
            if ("0".equals(resultResponseBean.getStatus())) {
                // commit() writes synchronously, so the new flag is in place as soon as this call
                // returns.
                activity.sp.edit().putString("user_complete", resultResponseBean.getData().getResult()).commit();
            } else {
                ToastUtils.showToast(activity, resultResponseBean.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {

    }
}
