/*
 * Opens the email edit dialog. A MessageDialog built from the editable layout shows an example
 * address as its message. Its confirm button is wired to EmailModifyConfirmListener, which gets
 * the same builder so it can read the typed address later.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.customview.MessageDialog;

class EmailModifyClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    EmailModifyClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MessageDialog.Builder dialog = new MessageDialog.Builder(activity, R.layout.dailog_layout_modify);
        dialog.setMessage("例如：user@mail.example", false);
        dialog.setTitle("请输入新的Email地址");
        dialog.setPositiveButton("确定", new EmailModifyConfirmListener(this, dialog));
        dialog.setNegativeButton("取消", new EmailDialogCancelListener(this));
        dialog.create().show();
    }
}
