/*
 * Handles the reply that carries payment info for a recharge. onStart shows a progress dialog,
 * which both reply paths dismiss before anything else. With status "0", the data is stored in the
 * activity's payInfo and passed to startPay. Otherwise the server message is toasted. Parse errors
 * and network failures show a toast only.
 */
package com.garsavia.ordersysapp.activity;

import android.app.ProgressDialog;

import com.garsavia.ordersysapp.bean.PayInfoBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class RechargeInfoCallback extends RequestCallBack<String> {

    final MyInfoRechargeActivity activity;

    RechargeInfoCallback(MyInfoRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        activity.progressDialog.dismiss();
        try {
            PayInfoBean payInfoBean = activity.mapper.readValue(info.result, PayInfoBean.class);
            if ("0".equals(payInfoBean.getStatus())) {
                // payInfo is kept on the activity because RechargeResultHandler later passes it to
                // confirmPayment.
                activity.payInfo = payInfoBean.getData();
                activity.startPay(activity.payInfo);
            } else {
                ToastUtils.showToast(activity, payInfoBean.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(activity, "操作失败！");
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
