/*
 * Opens the money detail screen for a tapped order only when hasOfflineOrder accepts its order
 * number with the "03" argument; otherwise the tap is ignored.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garsavia.ordersysapp.activity.MoneyDetailActivity;

class MoneyItemClickListener implements AdapterView.OnItemClickListener {

	final MyMoneyApplyFragment fragment;

	MoneyItemClickListener(final MyMoneyApplyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row positions are offset by one from orders, so the row at position 1 reads
		// orders.get(0).
		if (fragment.hasOfflineOrder(
				fragment.orders.get(position - 1).getOrderNumber(), "03")) {
			Intent intent = new Intent(fragment.getActivity(),
					MoneyDetailActivity.class);
			intent.putExtra("orderNumber",
					fragment.orders.get(position - 1).getOrderNumber());
			// The detail screen's result returns to this fragment under request code 222.
			fragment.startActivityForResult(intent, 222);
		}
	}

}
