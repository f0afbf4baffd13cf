/*
 * Requires both the name and ID card fields to be non-empty, and shows a single toast for the
 * whole form if either is missing. When both are filled, it sends a GET with the stored userId,
 * name and ID card number and hands the reply to RealNameSubmitCallback.
 */
package com.garsavia.ordersysapp.activity;

import android.text.TextUtils;
import android.view.View;

import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.http.client.HttpRequest;

class RealNameSubmitClickListener implements View.OnClickListener {

    final MyInfoRealNameActivity activity;

    RealNameSubmitClickListener(MyInfoRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.nameInput.getText().toString())
                || TextUtils.isEmpty(activity.idCardInput.getText().toString())) {
            ToastUtils.showToast(activity, "请输入全部各项内容！");
        } else {
            ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET,
                    ApiUtils.buildRealUserInfoUpdateUrl(activity.sp.getString("userId", ""),
                            activity.nameInput.getText().toString(), activity.idCardInput.getText().toString()),
                    new RealNameSubmitCallback(this));
        }
    }
}
