/*
 * Loads the item list for the product list page. onStart opens a blocking progress dialog that
 * both success and failure close. A non-empty reply with status "0" has its items appended to the
 * page's item list and its adapter notified; other statuses show the server message.
 */
package com.garsavia.ordersysapp.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 列表获取回调
 */
class ProductListCallback extends RequestCallBack<String> {

	ProductListCallback(ProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		return;
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		activity.progressDialog.dismiss();
		// An empty body is reported as failure without attempting to parse it.
		if (TextUtils.isEmpty(response.result))
			ToastUtils.showToast(activity, "列表获取失败！");
		else
			try {
				// The parsed reply is stored on the page as resultBean rather than kept local to
				// this method.
				activity.resultBean = activity.mapper.readValue(response.result,
				        ResultResponseBean.class);
				if ("0".equals(activity.resultBean.getStatus())) {
					// Items are appended, not replaced, so a second successful load adds the same
					// entries again unless itemList was cleared first.
					activity.itemList.addAll(activity.resultBean.getData().getList());
					activity.adapter.notifyDataSetChanged();
				} else
					ToastUtils.showToast(activity, activity.resultBean.getMessage());
			} catch (Exception e) {
				e.printStackTrace();
				// Parse errors and a missing data object both end in this generic toast.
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
		ToastUtils.showToast(activity, "列表获取失败，请检查网络！");
	}

	final ProductListActivity activity;
}
