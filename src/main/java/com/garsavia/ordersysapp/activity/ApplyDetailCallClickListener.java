/*
 * Asks for confirmation before placing a call from the apply detail screen. A click first checks
 * the network through the activity, and when the network is down it only shows a toast. Otherwise
 * it builds a dialog whose message includes the publisher mobile number, read from the view at
 * click time. The dialog's confirm and cancel handlers both receive this listener.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.customview.MessageDialog;
import com.garsavia.ordersysapp.util.ToastUtils;

class ApplyDetailCallClickListener implements View.OnClickListener {

        final ApplyDoingDetailActivity activity;

        public void onClick(View v) {
            if (!activity.checkNet()) {
                ToastUtils.showToast(activity, "无法连接网络，请稍候重试！");
                return;
            }
            MessageDialog.Builder b = new MessageDialog.Builder(activity,
                    R.layout.dailog_layout);
            b.setMessage("确定要拨打电话：" + activity.publisherMobileView.getText().toString() + " 吗？",
                    true);
            b.setTitle("提示");
            b.setPositiveButton("确定", new ApplyDetailCallConfirmListener(this));
            b.setNegativeButton("取消",
                    new DismissDialogListener(this));
            b.create().show();
        }

        ApplyDetailCallClickListener(ApplyDoingDetailActivity a) {
            super();
            activity = a;
        }
    }
