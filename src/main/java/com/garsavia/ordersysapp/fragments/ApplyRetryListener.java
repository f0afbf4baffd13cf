/*
 * Opens ApplyFragment's filter popup on click; any exception thrown while showing it is printed
 * rather than passed on.
 */
package com.garsavia.ordersysapp.fragments;

import android.view.View;

class ApplyRetryListener implements View.OnClickListener {
	final ApplyFragment fragment;

	ApplyRetryListener(ApplyFragment applyFragment) {
		super();
		this.fragment = applyFragment;
	}

	@Override
	public void onClick(View view) {
		try {
			fragment.showFilterPopup();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
