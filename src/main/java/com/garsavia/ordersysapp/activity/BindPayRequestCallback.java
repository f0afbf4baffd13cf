/*
 * Handles the binding reply for BindPayConfirmClickListener and reaches BindPayDetailActivity
 * through that listener's field. On status "0" it stores the entered account under the "alipay"
 * preference, shows the server's result text and closes the screen with a slide-out animation.
 * Other statuses show the server message. A network failure and a processing exception each show
 * their own toast. No progress dialog is involved.
 */
package com.garsavia.ordersysapp.activity;

import android.content.SharedPreferences;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class BindPayRequestCallback extends RequestCallBack<String> {
    final BindPayConfirmClickListener clickListener;

    BindPayRequestCallback(BindPayConfirmClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onFailure(HttpException error, String message) {
        ToastUtils.showToast(clickListener.activity, "由于网络问题，绑定失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            // There is no empty-body check here, unlike the other callbacks. Any exception from
            // parsing, or from a null data object, goes to the catch below.
            ResultResponseBean bean = clickListener.activity.mapper.readValue(responseInfo.result, ResultResponseBean.class);
            if ("0".equals(bean.getStatus())) {
                SharedPreferences.Editor editor = clickListener.activity.sp.edit();
                editor.putString("alipay", clickListener.activity.payNameEdit.getText().toString());
                // commit() writes the preference synchronously, so it is stored before finish()
                // closes the screen.
                editor.commit();
                ToastUtils.showToast(clickListener.activity, bean.getData().getResult());
                clickListener.activity.finish();
                clickListener.activity.overridePendingTransition(R.anim.push_right_in,
                        R.anim.out_to_right);
            } else {
                ToastUtils.showToast(clickListener.activity, bean.getMessage());
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(clickListener.activity, "处理异常！");
        }
    }

}
