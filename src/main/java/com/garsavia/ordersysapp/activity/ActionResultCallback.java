/*
 * Handles the HTTP reply to an action request from ApplyDoingDetailActivity, using the activity's
 * progressDialog, mapper and loadDetail. onStart opens the progress dialog that onSuccess and
 * onFailure later dismiss, so onStart has to run first. A reply with status "0" is routed by its
 * showMode. Mode "0" toasts the result and reloads the detail. Mode "1" shows a dialog whose
 * button reloads the detail. Mode "2" shows a dialog whose button toasts the result and then
 * reloads.
 */
package com.garsavia.ordersysapp.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.customview.MessageDialog;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ActionResultCallback extends RequestCallBack<String> {

	final ApplyDoingDetailActivity activity;

	ActionResultCallback(ApplyDoingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		// The dialog is dismissed before any checks, so an empty or malformed reply never leaves
		// the spinner showing.
		activity.progressDialog.dismiss();
		if (TextUtils.isEmpty(response.result)) {
			ToastUtils.showToast(activity, "获取失败！");
			return;
		}

		try {
			ResultResponseBean result = activity.mapper.readValue(response.result, ResultResponseBean.class);
			if ("0".equals(result.getStatus())) {
				String resultStr = result.getData().getResult();
				if ("0".equals(result.getData().getShowMode())) {
					ToastUtils.showToast(activity, resultStr);
					activity.loadDetail();

				}else if ("1".equals(result.getData().getShowMode())) {
					MessageDialog.Builder builder = new MessageDialog.Builder(activity, R.layout.dailog_layout);
					builder.setMessage(result.getData().getMessage(), true);
					builder.setTitle("提示");
					builder.setPositiveButton("确定", new ConfirmRefreshListener(this));
					builder.create().show();

				}else if ("2".equals(result.getData().getShowMode())) {
					MessageDialog.Builder builder = new MessageDialog.Builder(activity, R.layout.dailog_layout);
					builder.setMessage(result.getData().getMessage(), true);
					builder.setTitle("提示");
					builder.setPositiveButton("确定", new ConfirmMessageListener(this, resultStr));
					builder.create().show();
				}
			} else {
				ToastUtils.showToast(activity, result.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.showToast(activity, "操作失败！");
		}
	}

	@Override
	public void onStart() {
		activity.progressDialog = ProgressDialog.show(activity, "", "正在加载，请稍候", true);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.progressDialog.dismiss();
		ToastUtils.showToast(activity, "无法连接网络，请稍候重试！");
	}
}
