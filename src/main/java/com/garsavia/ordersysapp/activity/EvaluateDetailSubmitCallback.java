/*
 * Handles the reply to submitting an evaluation. onStart disables the ok button and shows a
 * progress dialog, and both onSuccess and onFailure dismiss the dialog and re-enable the button,
 * so taps are blocked only while a request is running. On status "0" it toasts the server's result
 * text, sets result code 222 and finishes the activity; otherwise it shows the server's message.
 */
package com.garsavia.ordersysapp.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class EvaluateDetailSubmitCallback extends RequestCallBack<String> {
    final EvaluateDetailActivity activity;

    EvaluateDetailSubmitCallback(EvaluateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.progressDialog.dismiss();
        // Re-enabled before parsing, so a parse error or a failing status still lets the user
        // submit again.
        activity.okButton.setClickable(true);
        // An empty body gets no toast at all; only the dialog and the button are restored.
        if (!TextUtils.isEmpty(responseInfo.result)) {
            try {
                ResultResponseBean response = activity.mapper.readValue(responseInfo.result, ResultResponseBean.class);
                if ("0".equals(response.getStatus())) {
                    ToastUtils.showToast(activity, response.getData().getResult());
                    activity.setResult(222);
                    activity.finish();
                } else ToastUtils.showToast(activity, response.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast(activity, "操作失败！");
            }
        }
    }

    @Override
    public void onStart() {
        activity.okButton.setClickable(false);
        activity.progressDialog = ProgressDialog.show(activity, "", "正在加载，请稍候", true);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.okButton.setClickable(true);
        activity.progressDialog.dismiss();
        ToastUtils.showToast(activity, "无法连接网络，请稍候重试！");
    }
}
