/*
 * Handler that updates the activity's send-code button during a resend countdown: a message with
 * what 0 shows the remaining seconds taken from msg.obj, and any other what makes the button
 * clickable again with its send label.
 */
package com.garsavia.ordersysapp.activity;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {

    final OrderBaseActivity activity;

    CountdownHandler(final OrderBaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages are ignored when the activity has no send-code view.
        if (null != activity.sendCode) {
            if (msg.what == 0) {
                activity.sendCode.setText(msg.obj + "秒后重试");
            } else {
                activity.sendCode.setClickable(true);
                activity.sendCode.setText("发送验证码");
            }
        }
    }

}
