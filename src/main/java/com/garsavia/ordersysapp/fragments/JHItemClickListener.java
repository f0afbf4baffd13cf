package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garsavia.ordersysapp.activity.JianghuDetailActivity;

/**
 * item被点击后跳转到详细的页面
 * 
 */
class JHItemClickListener implements AdapterView.OnItemClickListener {
	final JHFragment fragment;

	JHItemClickListener(JHFragment jhFragment) {
		super();
		this.fragment = jhFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Row positions are one ahead of orders indices. The detail page opens only when
		// hasOfflineOrder accepts the order with "01".
		if (fragment.hasOfflineOrder(
				fragment.orders.get(position - 1).getOrderNumber(), "01")) {
			Intent intent = new Intent(fragment.getActivity(),
					JianghuDetailActivity.class);
			intent.putExtra("orderNumber",
					fragment.orders.get(position - 1).getOrderNumber());
			fragment.startActivity(intent);
		}
	}
}
