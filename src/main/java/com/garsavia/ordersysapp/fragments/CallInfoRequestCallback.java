/*
 * Loads contact details for CallInfoFragment. onStart shows a progress dialog, and both onSuccess
 * and onFailure dismiss it. On status "0" the reply's mobile number fills phoneView and its
 * contact list refills callItems, after which the adapter is notified and the list height is
 * fixed. Any other status shows the server message as a toast, and a network failure shows a fixed
 * error toast.
 */
package com.garsavia.ordersysapp.fragments;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.garsavia.ordersysapp.bean.CallResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class CallInfoRequestCallback extends RequestCallBack<String> {
	final CallInfoFragment fragment;

	CallInfoRequestCallback(CallInfoFragment callInfoFragment) {
		super();
		this.fragment = callInfoFragment;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		fragment.progressDialog.dismiss();

		// A null or empty body is ignored once the dialog has been closed.
		if (!TextUtils.isEmpty(responseInfo.result)) {
			try {
				CallResponseBean crb = fragment.jsonMapper.readValue(responseInfo.result,
						CallResponseBean.class);
				if ("0".equals(crb.getStatus())) {
					fragment.phoneView.setText(crb.getData().getMobile());
					// Each load replaces callItems, so a recreated view lists each contact once.
					fragment.callItems.clear();
					fragment.callItems.addAll(crb.getData().getUp());
					fragment.callAdapter.notifyDataSetChanged();
					fragment.fixListViewHeight(fragment.callList);
				} else {
					ToastUtils.showToast(fragment.getActivity(), crb.getMessage());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onStart() {
		// The dialog is stored on the fragment so the success and failure handlers can dismiss it;
		// onStart must therefore run before either of them.
		fragment.progressDialog = ProgressDialog.show(fragment.getActivity(), "", "正在加载，请稍候",
				true);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		fragment.progressDialog.dismiss();
		ToastUtils.showToast(fragment.getActivity(), "获取失败，请检查网络！");
	}
}
