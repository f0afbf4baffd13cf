/*
 * Sends the account binding request. It builds a GET URL from the stored user id and the text in
 * payNameEdit, then passes the reply to BindPayRequestCallback, which reaches the activity through
 * this listener.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

import com.garsavia.ordersysapp.api.ApiUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

class BindPayConfirmClickListener implements View.OnClickListener {
    final BindPayDetailActivity activity;

    BindPayConfirmClickListener(BindPayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        HttpUtils http = ApiUtils.getHttpUtils();

        // A missing "userId" preference becomes an empty string in the URL rather than null.
        String orderUrl = ApiUtils.buildBindZhifubaoAccountUrl(activity.sp.getString("userId", ""), activity.payNameEdit.getText().toString());

        http.send(HttpRequest.HttpMethod.GET, orderUrl, new BindPayRequestCallback(this));
    }

}
