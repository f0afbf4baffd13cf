/*
 * Starts OrderExceptionActivity for the current order when owner.checkNet reports a connection,
 * and shows a retry toast when it does not.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;

import com.garsavia.ordersysapp.util.ToastUtils;

/**
 * 订单异常监听类
 */
class OrderExceptionClickListener implements View.OnClickListener {
    OrderExceptionClickListener(final ApplyDoingDetailActivity owner) {
        this.owner = owner;
    }

    final ApplyDoingDetailActivity owner;

    @Override
    public void onClick(final View v) {
        if (owner.checkNet()) {
            final Intent intent = new Intent();
            intent.setClass(owner, OrderExceptionActivity.class);
            intent.putExtra("orderNumber", owner.orderNumber);
            // The activity is started for a result with request code 990, which the owner has to
            // match when the result comes back.
            owner.startActivityForResult(intent, 990);
        } else {
            ToastUtils.showToast(owner, "无法连接网络，请稍候重试！");
        }

    }
}
