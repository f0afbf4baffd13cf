package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.activity.ApplyOrderDetailActivity;

/**
 * item被点击后跳转到详细的页面
 * 
 */
class ApplyOrderItemClickListener implements AdapterView.OnItemClickListener {
	final ApplyFragment fragment;

	ApplyOrderItemClickListener(ApplyFragment applyFragment) {
		super();
		this.fragment = applyFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		view.findViewById(R.id.image_new).setVisibility(View.GONE);
		// Row positions are one ahead of orderList indices, so position 1 maps to
		// orderList.get(0). The detail page opens only when hasOfflineOrder accepts the order
		// with "01".
		if (fragment.hasOfflineOrder(fragment.orderList.get(position - 1)
				.getOrderNumber(), "01")) {

			Intent intent = new Intent(fragment.getActivity(),
					ApplyOrderDetailActivity.class);
			intent.putExtra("orderNumber", fragment.orderList.get(position - 1)
					.getOrderNumber());
			/**
			 * 申请单详情页面
			 * 
			 */
			fragment.startActivityForResult(intent, 233);
		}

	}
}
