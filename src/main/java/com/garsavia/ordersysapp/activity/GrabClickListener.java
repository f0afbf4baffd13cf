/*
 * Confirms a grab attempt in ApplyOrderDetailActivity through a dialog wired to
 * ConfirmDialogListener and DialogResultOkListener, then sets the activity's enabled flag to
 * false.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.customview.MessageDialog;

class GrabClickListener implements View.OnClickListener {

	final ApplyOrderDetailActivity activity;

	GrabClickListener(ApplyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		MessageDialog.Builder builder = new MessageDialog.Builder(activity, R.layout.dailog_layout);
		builder.setMessage("您真的要抢吗？", true);
		builder.setTitle("提示");
		builder.setPositiveButton("我抢", new ConfirmDialogListener(this));
		builder.setNegativeButton("再想想", new DialogResultOkListener(this));
		builder.create().show();

		// show() returns without waiting for an answer, so this flag is already false while the
		// dialog is still open.
		activity.enabled = false;
	}
}
