/*
 * Shows a confirmation dialog when the abandon button is tapped, and nothing is sent until the
 * user picks a button. AbandonConfirmListener proceeds through the activity, while
 * AbandonCancelListener only closes the dialog.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.customview.MessageDialog;

class AbandonClickListener implements View.OnClickListener {

	final ApplyOrderDetailActivity activity;

	AbandonClickListener(ApplyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The dialog is built fresh on every tap, so each tap shows a new prompt.
		MessageDialog.Builder builder = new MessageDialog.Builder(activity, R.layout.dailog_layout);
		builder.setMessage("真的要放弃吗？撤单操作可能影响您的信用记录哦！", true);
		builder.setTitle("提示");
		builder.setPositiveButton("是的", new AbandonConfirmListener(this));
		builder.setNegativeButton("我后悔了", new AbandonCancelListener(this));
		builder.create().show();
	}
}
