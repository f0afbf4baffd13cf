/*
 * Starts MessageListActivity through an explicit intent whose context is BaseFragment's host
 * activity; the clicked view itself is not used.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.view.View;

import com.garsavia.ordersysapp.activity.MessageListActivity;

class BaseMessageClickListener implements View.OnClickListener {
	final BaseFragment fragment;

	BaseMessageClickListener(BaseFragment baseFragment) {
		super();
		this.fragment = baseFragment;
	}

	@Override
	public void onClick(View view) {
		// 标题栏上的消息点击事件
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), MessageListActivity.class);
		fragment.startActivity(intent);
	}
	
}
