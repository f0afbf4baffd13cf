/*
 * Click handler for MyInfoFragment that shows a confirmation MessageDialog before any logout
 * happens.
 */
package com.garsavia.ordersysapp.fragments;

import android.view.View;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.customview.MessageDialog;

class LogoutClickListener implements android.view.View.OnClickListener {
    final MyInfoFragment fragment;

    LogoutClickListener(MyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MessageDialog.Builder builder = new MessageDialog.Builder(fragment.getActivity(), R.layout.dailog_layout);
        builder.setMessage("\u60A8\u786E\u8BA4\u8981\u9000\u51FA\u767B\u5F55\u5417\uFF1F", true);
        builder.setTitle("\u8BF7\u786E\u8BA4");
        // LogoutConfirmListener gets this listener as its parent, and through it the fragment, so
        // the confirm step can read the stored user id.
        builder.setPositiveButton("\u9000\u51FA\u767B\u5F55", new LogoutConfirmListener(this));
        // Cancel goes to LogoutCancelListener, which only dismisses the dialog.
        builder.setNegativeButton("\u53D6\u6D88", new LogoutCancelListener(this));
        builder.create().show();
    }
}
