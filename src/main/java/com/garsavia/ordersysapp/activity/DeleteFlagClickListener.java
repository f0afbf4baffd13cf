/*
 * Click listener bound to one row of the skill page's product adapter. On click it reads the
 * delete flag of the product at its stored position.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

/**
 * 删除标记点击listener
 * 
 */
class DeleteFlagClickListener implements View.OnClickListener {

	DeleteFlagClickListener(SkillAddActivity.ProductListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.products.get(position).isDeleteFlag();
	}

	final SkillAddActivity.ProductListAdapter adapter;
	private final int position;
}
