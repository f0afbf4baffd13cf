/*
 * Handles a tap on a filter row: it stores the position in selectedPosition first, because the
 * popup's choice handler writes into that slot, then opens the bottom popup.
 */
package com.garsavia.ordersysapp.fragments;

import android.view.View;
import android.widget.AdapterView;

class ApplyItemClickListener implements AdapterView.OnItemClickListener {

	final ApplyFragment fragment;
	
	ApplyItemClickListener(final ApplyFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.selectedPosition = position;

		fragment.showBottomPopup(position);
	}

}
