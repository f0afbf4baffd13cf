/*
 * Handles the server's confirmation of a recharge. onStart shows a progress dialog that both reply
 * paths dismiss. With status "0", the server's result text is toasted, then data flag "1" opens
 * PaySuccessActivity and any other flag opens PayFailedActivity, both for result with request code
 * 123. Other statuses toast the server message.
 */
package com.garsavia.ordersysapp.activity;

import android.app.ProgressDialog;
import android.content.Intent;

import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class PayConfirmCallback extends RequestCallBack<String> {

    final MyInfoRechargeActivity activity;

    PayConfirmCallback(MyInfoRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        activity.progressDialog.dismiss();
        try {
            // The raw reply body is toasted before parsing, so it appears even when parsing then
            // fails and the catch shows its own failure toast.
            ToastUtils.showToast(activity, info.result);
            ResultResponseBean responseBean = activity.mapper.readValue(info.result, ResultResponseBean.class);
            // Two levels decide the outcome: status is the request result and flag the payment
            // result. For example, status "0" with flag "0" still goes to the failure screen.
            if ("0".equals(responseBean.getStatus())) {
                if ("1".equals(responseBean.getData().getFlag())) {
                    ToastUtils.showToast(activity, responseBean.getData().getResult());
                    Intent intent = new Intent(activity, PaySuccessActivity.class);
                    activity.startActivityForResult(intent, 123);
                } else {
                    ToastUtils.showToast(activity, responseBean.getData().getResult());
                    Intent intent = new Intent(activity, PayFailedActivity.class);
                    activity.startActivityForResult(intent, 123);
                }
            } else {
                ToastUtils.showToast(activity, responseBean.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(activity, "二次确认付款，操作失败！");
        }
    }

    @Override
    public void onStart() {
        activity.progressDialog = ProgressDialog.show(activity, "", "正在加载，请稍候", true);
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.progressDialog.dismiss();
        ToastUtils.showToast(activity, "详情获取失败，请检查网络！");
    }
}
