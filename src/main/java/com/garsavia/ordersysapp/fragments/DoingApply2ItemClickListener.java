/*
 * Opens ApplyDoingDetailActivity2 for a tapped row of MyDoingApplyFragment2, passing that order's
 * number as the "orderNumber" extra.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garsavia.ordersysapp.activity.ApplyDoingDetailActivity2;

class DoingApply2ItemClickListener implements AdapterView.OnItemClickListener {
	final MyDoingApplyFragment2 fragment;

	DoingApply2ItemClickListener(MyDoingApplyFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(),
				ApplyDoingDetailActivity2.class);
		// Positions run one ahead of the orders list, so position 1 reads orders index 0.
		intent.putExtra("orderNumber", fragment.orders.get(position - 1)
				.getOrderNumber());
		fragment.startActivity(intent);
	}
}
