/*
 * Reloads the order detail for ApplyDoingDetailActivity2 and renders it, without writing to any
 * local cache. onStart shows the activity's progress dialog, and onSuccess and onFailure each
 * dismiss it before doing anything else. An empty body, a status other than "0" or a parse error
 * each end in a toast instead of showDetail.
 */
package com.garsavia.ordersysapp.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.garsavia.ordersysapp.bean.DoWorkOrderResponseDetailBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class DetailRefreshCallback extends RequestCallBack<String> {

	final ApplyDoingDetailActivity2 activity;

	DetailRefreshCallback(ApplyDoingDetailActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		activity.progressDialog.dismiss();
		if (TextUtils.isEmpty(response.result)) {
			ToastUtils.showToast(activity, "获取失败！");
			return;
		}

		try {
			DoWorkOrderResponseDetailBean detail = activity.mapper.readValue(response.result, DoWorkOrderResponseDetailBean.class);
			if ("0".equals(detail.getStatus())) {
				activity.showDetail(detail);
			} else {
				ToastUtils.showToast(activity, detail.getMessage());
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
		// Network failures get a detail-specific message rather than the generic connection toast
		// the other callbacks show.
		ToastUtils.showToast(activity, "详情获取失败，请检查网络！");
	}
}
