/*
 * Parses a message-status reply with the fragment's jsonMapper and sets the title icon from it.
 * Status "0" with flag "1" gives the new-message image; any other parsed reply gives the plain
 * one.
 */
package com.garsavia.ordersysapp.fragments;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 消息状态
 * 
 */
class BaseMessageStatusCallback extends RequestCallBack<String> {
	final BaseFragment fragment;

	BaseMessageStatusCallback(BaseFragment baseFragment) {
		super();
		this.fragment = baseFragment;
	}

	/**
	 * A failed request leaves the icon as it is.
	 */
	@Override
	public void onFailure(HttpException error, String msg) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// A parse error, or status "0" with no data object, is caught and printed, so the icon
		// also stays unchanged then.
		try {
			ResultResponseBean response = fragment.jsonMapper.readValue(
					responseInfo.result, ResultResponseBean.class);
			if ("0".equals(response.getStatus())
					&& "1".equals(response.getData().getFlag())) {
				fragment.titleMessageIcon
						.setImageResource(R.drawable.icon_message_new);
			} else {
				fragment.titleMessageIcon
						.setImageResource(R.drawable.icon_message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
