/*
 * Handles the server reply to a phone-number change sent by PhoneModifyConfirmListener. The body
 * is parsed as a ResultResponseBean using the UserInfoActivity's mapper, reached via
 * parent.parent.activity. Status "0" toasts the result, copies the typed number into phoneView,
 * closes the dialog and sets result code 264. Any other status toasts the server message and
 * leaves the dialog open.
 */
package com.garsavia.ordersysapp.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.customview.MessageDialog;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class PhoneModifyCallback extends RequestCallBack<String> {
    final PhoneModifyConfirmListener parent;
    private final MessageDialog.Builder dialog;
    private final DialogInterface dialogInterface;

    PhoneModifyCallback(PhoneModifyConfirmListener parent, MessageDialog.Builder dialog, DialogInterface dialogInterface) {
        this.parent = parent;
        this.dialog = dialog;
        this.dialogInterface = dialogInterface;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // An empty body changes nothing and gives no feedback.
        if (!TextUtils.isEmpty(responseInfo.result)) {
            Log.e("cookie_my_phone", responseInfo.result);
            try {
                ResultResponseBean resultResponseBean = parent.parent.activity.mapper.readValue(responseInfo.result, ResultResponseBean.class);
                if ("0".equals(resultResponseBean.getStatus())) {
                    ToastUtils.showToast(parent.parent.activity, resultResponseBean.getData().getResult());
                    // The number shown comes from the dialog's input, not from the reply, and it
                    // is read before the dialog is dismissed.
                    parent.parent.activity.phoneView.setText(dialog.getInputText(false));
                    dialogInterface.dismiss();
                    parent.parent.activity.setResult(264);
                } else {
                    ToastUtils.showToast(parent.parent.activity, resultResponseBean.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtils.showToast(parent.parent.activity, "网络访问异常，请稍候再试");
    }
}
