/*
 * Handles the register request's reply for the register submit button. A blocking progress dialog
 * covers the request. On status "0" the new user id and the typed phone number are saved to shared
 * preferences, the welcome page starts and the register page closes. Otherwise the first listed
 * server error is shown, or the server message when no error is listed.
 */
package com.garsavia.ordersysapp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 注册回调
 * 
 */
class RegisterCallback extends RequestCallBack<String> {

	RegisterCallback(RegisterSubmitClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		return;
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		owner.activity.progressDialog.dismiss();
		if (TextUtils.isEmpty(response.result))
			ToastUtils.showToast(owner.activity, "请求失败！");
		else
			try {
				ResultResponseBean bean = owner.activity.mapper.readValue(response.result,
				        ResultResponseBean.class);
				if ("0".equals(bean.getStatus())) {
					SharedPreferences.Editor editor = owner.activity.sp.edit();
					// userId comes from the reply, while mobile is read back from the form field,
					// so that field must still hold the submitted number.
					editor.putString("userId", bean.getData().getUserId());
					editor.putString("mobile", owner.activity.phoneEdit.getText().toString());
					// commit writes synchronously, so both values are stored before the welcome
					// page starts and may read them.
					editor.commit();
					// 注册成功，跳转到欢迎页面
					Intent intent = new Intent();
					intent.setClass(owner.activity, WelcomeNewActivity.class);
					owner.activity.startActivity(intent);

					ToastUtils.showToast(owner.activity, bean.getData().getResult());
					// Finishing after startActivity takes the register page off the back stack, so
					// back from the welcome page does not return here.
					owner.activity.finish();
					owner.activity.overridePendingTransition(R.anim.push_right_in,
					        R.anim.out_to_right);
				} else {
					// Example: a list of two errors shows only the first one's message; a null or
					// empty list falls back to getMessage.
					if (bean.getErrorList() != null && bean.getErrorList().size() > 0)
						ToastUtils.showToast(owner.activity, bean.getErrorList().get(0).getMessage());
					else
						ToastUtils.showToast(owner.activity, bean.getMessage());
				}

			} catch (Exception e) {
				// Uses the same toast as an empty body, so parse errors and a missing data object
				// look to the user like a failed request.
				e.printStackTrace();
				ToastUtils.showToast(owner.activity, "请求失败！");
			}
	}

	@Override
	public void onStart() {
		owner.activity.progressDialog = ProgressDialog.show(owner.activity, "", "正在注册，请稍候",
		        true);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		owner.activity.progressDialog.dismiss();
		ToastUtils.showToast(owner.activity, "注册失败，请检查网络！");
	}

	final RegisterSubmitClickListener owner;
}
