/*
 * Does a light format check on the typed amount before asking the activity for payment info.
 */
package com.garsavia.ordersysapp.activity;

import android.text.TextUtils;
import android.view.View;

import com.garsavia.ordersysapp.util.ToastUtils;

class RechargeAmountClickListener implements View.OnClickListener {

    final MyInfoRechargeActivity activity;

    RechargeAmountClickListener(MyInfoRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String amount = activity.moneyInput.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showToast(activity, "金额格式不正确");
        } else if (".".equals(amount.substring(0, 1))) {
            ToastUtils.showToast(activity, "金额格式不正确");
        } else if (amount.lastIndexOf(".") == (amount.length() - 1)) {
            ToastUtils.showToast(activity, "金额格式不正确");
        } else {
            activity.requestPayInfo();
        }
    }
}
