/*
 * Builds a PayTask on the recharge activity, calls its a() method and posts the boolean it returns
 * to the activity's handler as a message with what 2. That code matches the case in
 * RechargeResultHandler that only toasts the value.
 */
package com.garsavia.ordersysapp.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayCheckRunnable implements Runnable {

    final MyInfoRechargeActivity activity;

    AlipayCheckRunnable(MyInfoRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        boolean checkType = alipay.a();
        Message msg = new Message();
        msg.what = 2;
        msg.obj = checkType;
        activity.handler.sendMessage(msg);
    }
}
