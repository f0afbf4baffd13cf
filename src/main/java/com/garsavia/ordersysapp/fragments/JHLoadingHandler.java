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
		try {
			// Blocks this handler's thread for 500 ms, then closes the popup. An interrupt only
			// cuts the wait short.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		fragment.popupWindow.dismiss();
	}
}
