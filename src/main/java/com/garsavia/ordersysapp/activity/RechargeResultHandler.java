/*
 * Branches on the message codes that AlipayPayRunnable (1) and AlipayCheckRunnable (2) send,
 * running on the handler's thread. Code 1 carries the pay result string, which is wrapped in
 * AlipayResult to read its status. Status "9000" toasts success and schedules confirmPayment,
 * "8000" only toasts that the result is pending, and any other status toasts a failure and opens
 * PayFailedActivity. Code 2 toasts the check result, and other codes are ignored.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.garsavia.ordersysapp.alipay.AlipayResult;

class RechargeResultHandler extends Handler {

    final MyInfoRechargeActivity activity;

    RechargeResultHandler(MyInfoRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // payment result
            case 1: {
                AlipayResult payResult = new AlipayResult((String) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "支付宝支付成功，请等待系统确认", Toast.LENGTH_SHORT).show();
                    // confirmPayment is called 3500 ms later, without blocking the handler's thread.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // payInfo is read when the delayed task runs, not when it is
                            // scheduled, so it uses the activity's value at that moment;
                            // resultInfo is the pay result text captured now.
                            activity.confirmPayment(activity.payInfo, resultInfo);
                        }
                    }, 3500);
                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(activity, PayFailedActivity.class);
                        activity.startActivity(intent);
                    }
                }
                break;
            }
            // account check result
            case 2: {
                Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
