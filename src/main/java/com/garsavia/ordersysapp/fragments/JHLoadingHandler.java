package com.garsavia.ordersysapp.fragments;

import android.os.Handler;
import android.os.Message;

class JHLoadingHandler extends Handler {
	final JHFragment fragment;

	JHLoadingHandler(JHFragment jhFragment) {
		super();
		this.fragment = jhFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Sent 500 ms after the tap, so the checked row shows before the popup closes.
		fragment.popupWindow.dismiss();
	}
}
