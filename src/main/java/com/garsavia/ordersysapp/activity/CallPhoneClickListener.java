/*
 * Asks the user to confirm before calling the customer. It builds a MessageDialog whose text
 * embeds the number currently shown in the activity's customerMobileView, and gives its confirm
 * and cancel listeners this listener as their parent.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.customview.MessageDialog;

class CallPhoneClickListener implements View.OnClickListener {
    final ApplyDoingDetailActivity activity;

    CallPhoneClickListener(ApplyDoingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MessageDialog.Builder dialog = new MessageDialog.Builder(activity, R.layout.dailog_layout);
        dialog.setMessage("确定要拨打电话：" + activity.customerMobileView.getText().toString() + " 吗？", true);
        dialog.setTitle("提示");
        dialog.setPositiveButton("确定", new CallPhoneConfirmListener(this));
        dialog.setNegativeButton("取消", new CallPhoneCancelListener(this));
        dialog.create().show();
    }
}
