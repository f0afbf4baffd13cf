/*
 * Processes the server reply to the password change posted by PasswordSubmitListener. Status "0"
 * toasts the server's result, clears both new-password fields and closes UserPwdActivity. Any
 * other status toasts the first entry of the error list when there is one, and otherwise the
 * top-level message.
 */
package com.garsavia.ordersysapp.activity;

import android.text.TextUtils;
import android.util.Log;

import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class PasswordSubmitCallback extends RequestCallBack<String> {
    final PasswordSubmitListener parent;

    PasswordSubmitCallback(PasswordSubmitListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The raw reply is logged before the empty check.
        Log.e("cookie_my_password", responseInfo.result);
        if (!TextUtils.isEmpty(responseInfo.result)) {
            try {
                ResultResponseBean resultResponseBean = parent.activity.mapper.readValue(responseInfo.result, ResultResponseBean.class);
                if ("0".equals(resultResponseBean.getStatus())) {
                    ToastUtils.showToast(parent.activity, resultResponseBean.getData().getResult());
                    parent.activity.newPasswordView.setText("");
                    parent.activity.confirmPasswordView.setText("");
                    parent.activity.finish();
                } else {
                    // Field-level errors take priority: with an errorList of [a, b], only a's
                    // message is shown.
                    if (resultResponseBean.getErrorList() != null && resultResponseBean.getErrorList().size() > 0) {
                        ToastUtils.showToast(parent.activity, resultResponseBean.getErrorList().get(0).getMessage());
                    } else {
                        ToastUtils.showToast(parent.activity, resultResponseBean.getMessage());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast(parent.activity, "处理异常！");
            }
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtils.showToast(parent.activity, "操作失败！");
    }
}
