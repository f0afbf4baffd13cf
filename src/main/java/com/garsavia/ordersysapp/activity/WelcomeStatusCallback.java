/*
 * Requests a status for WelcomeNewActivity. When the reply's status is "0", it stores the data's
 * result in shared preferences under user_complete; other statuses toast the server message.
 */
package com.garsavia.ordersysapp.activity;

import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class WelcomeStatusCallback extends RequestCallBack<String> {

	final WelcomeNewActivity activity;

	WelcomeStatusCallback(WelcomeNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		try {
			ResultResponseBean result = activity.mapper.readValue(response.result,
					ResultResponseBean.class);
			if ("0".equals(result.getStatus())) {
				// commit() writes the preference synchronously on the calling thread.
				activity.sp.edit().putString("user_complete", result.getData().getResult()).commit();
			} else {
				ToastUtils.showToast(activity, result.getMessage());
			}
		} catch (Exception e) {
			// Parse errors are only logged, so the stored preference keeps its earlier value.
			e.printStackTrace();
		}
	}

	/**
	 * A network failure is ignored: no toast is shown and the preference is left unchanged.
	 */
	@Override
	public void onFailure(HttpException error, String msg) {
	}
}
