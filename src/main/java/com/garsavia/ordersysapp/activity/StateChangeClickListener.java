/*
 * Asks the user to confirm the service state stored at a fixed position in the serviceStates list
 * of ApplyDoingDetailActivity.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.customview.MessageDialog;

class StateChangeClickListener implements View.OnClickListener {

	final ApplyDoingDetailActivity activity;
	/**
	 * Index into serviceStates, fixed when the listener is built. It is passed on to the confirm
	 * step, so the request uses the same entry the prompt named.
	 */
	private final int position;

	StateChangeClickListener(ApplyDoingDetailActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		MessageDialog.Builder builder = new MessageDialog.Builder(activity, R.layout.dailog_layout);
		// The entry is looked up at click time, so the list must still hold an element at this
		// index or get throws.
		builder.setMessage("请确定您现在已经" + activity.serviceStates.get(position).getService_state_name() + "了！", true);
		builder.setTitle("请确认");
		builder.setPositiveButton("确定", new StateChangeConfirmListener(this, position));
		builder.setNegativeButton("取消", new StateCancelListener(this));
		builder.create().show();
	}
}
