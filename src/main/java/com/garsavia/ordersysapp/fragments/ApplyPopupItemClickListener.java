/*
 * Stores the popup's chosen option for the row recorded in selectedPosition, which the row tap
 * must set first. It then closes the popup and redraws the query list.
 */
package com.garsavia.ordersysapp.fragments;

import android.view.View;
import android.widget.AdapterView;

class ApplyPopupItemClickListener implements AdapterView.OnItemClickListener {

	final ApplyFragment fragment;
	
	ApplyPopupItemClickListener(final ApplyFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.bottomPopup.dismiss();

		fragment.selectedIndexes.set(fragment.selectedPosition, position);

		fragment.queryAdapter.notifyDataSetChanged();
	}
}
