/*
 * Handles the account balance reply: on status "0" it shows the returned money on the balance view
 * and caches it under the money key, and otherwise it shows the server message.
 */
package com.garsavia.ordersysapp.activity;

import android.content.SharedPreferences;

import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class WithdrawMoneyCallback extends RequestCallBack<String> {

    final MyInfoWithdrawActivity activity;

    WithdrawMoneyCallback(MyInfoWithdrawActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            ResultResponseBean resultResponseBean = activity.mapper
                    .readValue(responseInfo.result, ResultResponseBean.class);
            // A null status or any status other than "0" goes to the message branch.
            if ("0".equals(resultResponseBean.getStatus())) {
                // The balance is shown before it is cached; if data is null, the exception goes to
                // the catch, a generic toast is shown and nothing is stored.
                activity.balanceText.setText(resultResponseBean.getData()
                        .getMoney());
                SharedPreferences.Editor editor = activity.sp.edit();
                editor.putString("money", resultResponseBean.getData().getMoney());
                editor.commit();
            } else {
                ToastUtils.showToast(activity, resultResponseBean.getMessage());
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(activity, "操作失败！");
        }
    }

    /**
     * No loading state is shown while the request runs.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(HttpException e, String s) {
        // On failure, the displayed and cached balance stay unchanged.
        ToastUtils.showToast(activity, "详情获取失败，请检查网络！");
    }

}
