/*
 * Passes the order string to PayTask.pay on the thread that runs this, then hands the returned
 * result string to the activity's handler as message 1. RechargeResultHandler reads that code as a
 * pay result and parses its status.
 */
package com.garsavia.ordersysapp.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {

    final MyInfoRechargeActivity activity;
    private final String payOrderInfo;

    AlipayPayRunnable(MyInfoRechargeActivity activity, String payOrderInfo) {
        this.activity = activity;
        this.payOrderInfo = payOrderInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(payOrderInfo);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
