/*
 * Handles the reply to a product selection submit from the product list page. A blocking progress
 * dialog spans the request. On status "0" the page returns result code 112 carrying its
 * productJson under "bean", shows the server's result text and closes with a slide-out animation.
 */
package com.garsavia.ordersysapp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 产品选择回调
 */
class ProductSelectCallback extends RequestCallBack<String> {

	ProductSelectCallback(ProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		return;
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		activity.progressDialog.dismiss();
		// An empty body counts as failure and is not parsed.
		if (TextUtils.isEmpty(response.result))
			ToastUtils.showToast(activity, "操作失败！");
		else
			try {
				ResultResponseBean bean = activity.mapper.readValue(response.result,
				        ResultResponseBean.class);
				if ("0".equals(bean.getStatus())) {
					Intent intent = new Intent();
					intent.putExtra("bean", activity.productJson);
					// The caller receives code 112 with the JSON in the "bean" extra. setResult
					// has to run before finish for that result to be delivered.
					activity.setResult(112, intent);
					ToastUtils.showToast(activity, bean.getData().getResult());
					activity.finish();
					// The exit animation must follow finish to apply to this page's closing.
					activity.overridePendingTransition(R.anim.push_right_in, R.anim.out_to_right);
				} else
					ToastUtils.showToast(activity, bean.getMessage());
			} catch (Exception e) {
				// Parse errors or a missing data object fall through to the generic error toast.
				e.printStackTrace();
				ToastUtils.showToast(activity, "处理异常！");
			}
	}

	@Override
	public void onStart() {
		activity.progressDialog = ProgressDialog.show(activity, "", "正在加载，请稍候", true);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.progressDialog.dismiss();
		ToastUtils.showToast(activity, "请求失败，请检查网络！");
	}

	final ProductListActivity activity;
}
