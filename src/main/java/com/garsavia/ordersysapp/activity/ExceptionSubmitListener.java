/*
 * Submit handler on the order exception screen: it requires a non-empty reason, then posts the
 * user id, order number, price and reason to the handleException endpoint, and
 * ExceptionSubmitCallback handles the reply.
 */
package com.garsavia.ordersysapp.activity;

import android.text.TextUtils;
import android.view.View;

import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

class ExceptionSubmitListener implements View.OnClickListener {

    final OrderExceptionActivity activity;

    ExceptionSubmitListener(final OrderExceptionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty or null reason stops here with a toast and no request is sent.
        if (TextUtils.isEmpty(activity.reasonText)) {
            ToastUtils.showToast(activity, "请输入变更原因");
        } else {
            RequestParams params = new RequestParams();
            // A missing userId preference is sent as an empty string. The price is sent exactly as
            // typed in the money field, with no format check here.
            params.addBodyParameter("userId", activity.sp.getString("userId", ""));
            params.addBodyParameter("orderNumber", activity.orderNumber);
            params.addBodyParameter("price", activity.moneyEdit.getText().toString());
            params.addBodyParameter("reason", activity.reasonText);
            ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                    ApiUtils.getServer() + "api/handleException.action",
                    params, new ExceptionSubmitCallback(this));
        }
    }
}
