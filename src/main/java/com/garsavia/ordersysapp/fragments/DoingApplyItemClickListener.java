/*
 * Opens ApplyDoingDetailActivity for a tapped order in MyDoingApplyFragment. It does so only when
 * fragment.hasOfflineOrder returns true for that order number with tag "02".
 */
package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garsavia.ordersysapp.activity.ApplyDoingDetailActivity;

class DoingApplyItemClickListener implements AdapterView.OnItemClickListener {
	final MyDoingApplyFragment fragment;

	DoingApplyItemClickListener(MyDoingApplyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions run one ahead of the list index, so position 1 checks orders index 0.
		if (fragment.hasOfflineOrder(fragment.orders.get(position - 1).getOrderNumber(), "02")) {
			Intent intent = new Intent(fragment.getActivity(), ApplyDoingDetailActivity.class);
			intent.putExtra("orderNumber", fragment.orders.get(position - 1).getOrderNumber());
			fragment.startActivity(intent);
		}
	}
}
