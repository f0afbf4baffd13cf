/*
 * Click listener attached to the balance status text after a failed request; it holds the
 * callback, and its onClick does nothing.
 */
package com.garsavia.ordersysapp.fragments;

import android.view.View;

class BalanceRetryClickListener implements View.OnClickListener {

	@SuppressWarnings("unused")
	final BalanceRequestCallback requestCallback;

	BalanceRetryClickListener(BalanceRequestCallback requestCallback) {
		this.requestCallback = requestCallback;
	}

	@Override
	public void onClick(View v) {
		// No action on click.
	}

}
