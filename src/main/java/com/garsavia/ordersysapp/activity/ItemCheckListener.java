/*
 * Toggles selection of one item on the product list page. Each click flips that item's choose flag
 * and shows or hides the check icon in the row's view holder to match the new flag value.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

/**
 * 选择条目listener
 * 
 */
class ItemCheckListener implements View.OnClickListener {

	ItemCheckListener(ProductListActivity.ProductListAdapter adapter, int position,
	        ProductListActivity.ItemViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The holder belongs to the row view this listener was built for, so it must stay paired
		// with the same position.
		if (adapter.activity.itemList.get(position).isChooseFlag()) {
			holder.chooseIcon.setVisibility(View.GONE);
			adapter.activity.itemList.get(position).setChooseFlag(false);
		} else {
			holder.chooseIcon.setVisibility(View.VISIBLE);
			adapter.activity.itemList.get(position).setChooseFlag(true);
		}
	}

	final ProductListActivity.ProductListAdapter adapter;
	private final int position;
	private final ProductListActivity.ItemViewHolder holder;
}
