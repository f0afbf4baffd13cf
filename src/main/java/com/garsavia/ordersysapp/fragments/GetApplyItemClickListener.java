/*
 * Opens ApplyOrderDetailActivity for a tapped order in MyGetApplyFragment, passing its number, an
 * orderType flag and a title. It does so only when hasOfflineOrder returns true for that number
 * with tag "01".
 */
package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garsavia.ordersysapp.activity.ApplyOrderDetailActivity;

class GetApplyItemClickListener implements AdapterView.OnItemClickListener {
	final MyGetApplyFragment fragment;

	GetApplyItemClickListener(MyGetApplyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions run one ahead of the list index, so position 1 checks orders index 0.
		if (fragment.hasOfflineOrder(fragment.orders.get(position - 1).getOrderNumber(), "01")) {
			Intent intent = new Intent(fragment.getActivity(), ApplyOrderDetailActivity.class);
			intent.putExtra("orderNumber", fragment.orders.get(position - 1).getOrderNumber());
			intent.putExtra("orderType", true);
			intent.putExtra("orderTitle", "我在抢");
			// Request code 236 sends the detail screen's result back to this fragment's
			// onActivityResult.
			fragment.startActivityForResult(intent, 236);
		}
	}
}
