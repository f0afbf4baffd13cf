/*
 * Handles the reply to a delete-skill request. onStart shows a blocking progress dialog on the
 * skill page, and both success and failure dismiss it. On status "0" it removes the product from
 * its service group, dropping the group and reloading the services when that was the last product.
 * It reaches the page through the chain: confirm listener, click listener, product adapter.
 */
package com.garsavia.ordersysapp.activity;

import android.app.ProgressDialog;

import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 删除我的技能回调
 */
class DeleteSkillCallback extends RequestCallBack<String> {

	DeleteSkillCallback(DeleteConfirmListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		return;
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		// The dialog is closed before parsing, so a parse error still leaves the page usable.
		owner.owner.adapter.activity.progressDialog.dismiss();
		try {
			ResultResponseBean bean = owner.owner.adapter.activity.mapper.readValue(response.result,
			        ResultResponseBean.class);
			if ("0".equals(bean.getStatus())) {
				// position is the product's index inside the group picked by the adapter's own
				// position. Both must still point at the same entries when the reply comes back.
				owner.owner.adapter.activity.serviceList.get(owner.owner.adapter.position).getProductList()
				        .remove(position);
				if (owner.owner.adapter.activity.serviceList.get(owner.owner.adapter.position).getProductList()
				        .size() == 0) {
					// With its last product gone, the group itself is removed and loadServices is
					// called, instead of only notifying the adapter.
					owner.owner.adapter.activity.serviceList.remove(owner.owner.adapter.position);
					owner.owner.adapter.activity.loadServices();
				} else {
					owner.owner.adapter.activity.serviceAdapter.notifyDataSetChanged();
					owner.owner.adapter.activity.listView.onRefreshComplete();
				}
				// Success shows the server's result text; any other status shows the server
				// message instead.
				ToastUtils.showToast(owner.owner.adapter.activity, bean.getData().getResult());
			} else
				ToastUtils.showToast(owner.owner.adapter.activity, bean.getMessage());

		} catch (Exception e) {
			// Parse failures or a missing data object end here, after the dialog has already been
			// dismissed.
			e.printStackTrace();
			ToastUtils.showToast(owner.owner.adapter.activity, "处理异常！");
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		owner.owner.adapter.activity.progressDialog.dismiss();
		ToastUtils.showToast(owner.owner.adapter.activity, "请求失败，请检查网络！");
	}

	@Override
	public void onStart() {
		owner.owner.adapter.activity.progressDialog = ProgressDialog.show(owner.owner.adapter.activity, "",
		        "正在删除，请稍候", true);
	}

	final DeleteConfirmListener owner;
	private final int position;
}
