/*
 * Opens MoneyDetailActivity2 for any tapped order, passing its order number, with no check and no
 * result expected back.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garsavia.ordersysapp.activity.MoneyDetailActivity2;

class MoneyItemClickListener2 implements AdapterView.OnItemClickListener {

	final MyMoneyApplyFragment2 fragment;

	MoneyItemClickListener2(final MyMoneyApplyFragment2 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.getActivity(),
				MoneyDetailActivity2.class);
		// Subtracting one from position indexes orders, so row 1 maps to the first order.
		intent.putExtra("orderNumber", fragment.orders.get(position - 1)
				.getOrderNumber());
		fragment.startActivity(intent);
	}

}
