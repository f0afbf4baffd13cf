/*
 * Handles the reply to the verification code request from the register page. It shows no progress
 * dialog. On status "0" it toasts the server's result, disables the send button and starts a timer
 * running the page's CountdownTask.
 */
package com.garsavia.ordersysapp.activity;

import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Timer;

/**
 * 发送验证码回调
 * 
 */
class RegisterSendCodeCallback extends RequestCallBack<String> {

	RegisterSendCodeCallback(RegisterSendCodeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		return;
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		try {
			ResultResponseBean bean = owner.activity.mapper.readValue(response.result,
			        ResultResponseBean.class);
			if ("0".equals(bean.getStatus())) {
				ToastUtils.showToast(owner.activity, bean.getData().getResult());
				// Nothing in this callback makes the button clickable again.
				owner.activity.sendCode.setClickable(false);
				// A new Timer replaces the page's previous reference on every successful send.
				owner.activity.timer = new Timer();
				// The first run is after 1 ms and then every 1000 ms, so the countdown ticks once
				// per second on the timer's own background thread.
				owner.activity.timer.scheduleAtFixedRate(owner.activity.new CountdownTask(), 1, 1000);
			} else
				ToastUtils.showToast(owner.activity, bean.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.showToast(owner.activity, "发送失败！");
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtils.showToast(owner.activity, "发送失败，请检查网络！");
	}

	@Override
	public void onStart() {
		return;
	}

	final RegisterSendCodeClickListener owner;
}
