/*
 * Opens the phone-number edit dialog. The editable layout shows a sample number as its message.
 * The confirm button gets PhoneModifyConfirmListener with the same builder so it can read the
 * typed number, and the cancel button gets DialogDismissListener.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.customview.MessageDialog;

class PhoneModifyClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    PhoneModifyClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MessageDialog.Builder dialog = new MessageDialog.Builder(activity, R.layout.dailog_layout_modify);
        dialog.setMessage("例如：13812345678", false);
        dialog.setTitle("请输入新的手机号码");
        dialog.setPositiveButton("确定", new PhoneModifyConfirmListener(this, dialog));
        dialog.setNegativeButton("取消", new DialogDismissListener(this));
        dialog.create().show();
    }
}
