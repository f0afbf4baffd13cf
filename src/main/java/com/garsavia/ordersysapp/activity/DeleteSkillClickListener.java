/*
 * Delete button on a product row of the skill page. It builds a confirmation dialog whose confirm
 * button runs DeleteConfirmListener for this row's position and whose cancel button only closes
 * it. Nothing is requested until confirm is pressed.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.customview.MessageDialog;

/**
 * 删除我的技能listener
 * 
 */
class DeleteSkillClickListener implements View.OnClickListener {

	DeleteSkillClickListener(SkillAddActivity.ProductListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		MessageDialog.Builder builder = new MessageDialog.Builder(adapter.activity, R.layout.dailog_layout);
		builder.setMessage("确定删除该项技能吗？", true);
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new DeleteConfirmListener(this, position));
		builder.setNegativeButton("取消", new CancelDeleteListener(this));
		builder.create().show();
	}

	final SkillAddActivity.ProductListAdapter adapter;
	private final int position;
}
