/*
 * Withdrawal button handler: it rejects amounts that are empty, start with a dot or end with a
 * dot, then sends a GET to the URL that ApiUtils.buildAccountCashUrl builds from the user id and
 * amount, and WithdrawCallback handles the reply.
 */
package com.garsavia.ordersysapp.activity;

import android.text.TextUtils;
import android.view.View;

import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.http.client.HttpRequest;

class WithdrawClickListener implements View.OnClickListener {

    final MyInfoWithdrawActivity activity;

    WithdrawClickListener(final MyInfoWithdrawActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String amount = activity.amountInput.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showToast(activity, "金额格式不正确");
            return;
        }
        // For example ".5" and "5." are rejected while "5" and "5.5" pass; no other character
        // checks are made here.
        if (".".equals(amount.substring(0, 1))) {
            ToastUtils.showToast(activity, "金额格式不正确");
            return;
        }
        // With no dot, lastIndexOf returns -1, which never equals length - 1 for a non-empty
        // string.
        if (amount.lastIndexOf(".") == amount.length() - 1) {
            ToastUtils.showToast(activity, "金额格式不正确");
            return;
        }
        ApiUtils
                .getHttpUtils()
                .send(HttpRequest.HttpMethod.GET,
                        ApiUtils.buildAccountCashUrl(activity.sp
                                .getString("userId", ""), activity.amountInput
                                .getText().toString()), new WithdrawCallback(this));
    }
}
