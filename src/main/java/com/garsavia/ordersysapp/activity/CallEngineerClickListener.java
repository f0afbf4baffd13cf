/*
 * Asks for confirmation before phoning the publisher number shown in ApplyDoingDetailActivity2.
 * The dialog pairs CallConfirmListener, which dials, with CallCancelListener, which only closes
 * the dialog.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.customview.MessageDialog;

class CallEngineerClickListener implements View.OnClickListener {

	final ApplyDoingDetailActivity2 activity;

	CallEngineerClickListener(ApplyDoingDetailActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MessageDialog.Builder builder = new MessageDialog.Builder(activity, R.layout.dailog_layout);
		// The number is read from the on-screen text view at click time; this is the same view the
		// confirm step reads again when it dials.
		builder.setMessage("确定要拨打电话：" + activity.publisherMobileText.getText().toString() + " 吗？", true);
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new CallConfirmListener(this));
		builder.setNegativeButton("取消", new CallCancelListener(this));
		builder.create().show();
	}
}
