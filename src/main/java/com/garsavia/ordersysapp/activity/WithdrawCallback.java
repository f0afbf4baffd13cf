/*
 * Handles the reply to the withdrawal request sent by WithdrawClickListener, and reaches the
 * screen through that listener's activity field. onStart shows a progress dialog stored on the
 * activity, and onSuccess and onFailure each dismiss it first. A status of "0" shows the result
 * text, calls requestWithdraw and opens WithdrawalFinishActivity with num_flag "0"; any other
 * status opens the same screen with num_flag "1" and shows the server message.
 */
package com.garsavia.ordersysapp.activity;

import android.app.ProgressDialog;
import android.content.Intent;

import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class WithdrawCallback extends RequestCallBack<String> {

    final WithdrawClickListener outer;

    WithdrawCallback(final WithdrawClickListener outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Dismissed before parsing so a body that fails to parse does not leave the dialog
        // showing.
        outer.activity.progressDialog.dismiss();
        try {
            ResultResponseBean resultResponseBean = outer.activity.mapper.readValue(
                    responseInfo.result, ResultResponseBean.class);
            if ("0".equals(resultResponseBean.getStatus())) {
                ToastUtils.showToast(outer.activity, resultResponseBean.getData()
                        .getResult());
                outer.activity.requestWithdraw();
                Intent intent = new Intent();
                intent.setClass(outer.activity, WithdrawalFinishActivity.class);
                // num_flag passes the outcome to the finish screen as a string.
                intent.putExtra("num_flag",
                        "0");
                outer.activity.startActivity(intent);

            } else {

                Intent intent = new Intent();
                intent.setClass(outer.activity, WithdrawalFinishActivity.class);
                intent.putExtra("num_flag",
                        "1");
                outer.activity.startActivity(intent);
                ToastUtils.showToast(outer.activity, resultResponseBean.getMessage());
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Parse errors show a generic failure toast, and the finish screen is not opened.
            ToastUtils.showToast(outer.activity, "操作失败！");
        }
    }

    @Override
    public void onStart() {
        // Indeterminate dialog with an empty title; the reference is stored on the activity so the
        // other callbacks can dismiss it.
        outer.activity.progressDialog = ProgressDialog.show(outer.activity,
                "", "正在加载，请稍候", true);
    }

    @Override
    public void onFailure(HttpException e, String s) {
        outer.activity.progressDialog.dismiss();
        ToastUtils.showToast(outer.activity, "详情获取失败，请检查网络！");
    }

}
