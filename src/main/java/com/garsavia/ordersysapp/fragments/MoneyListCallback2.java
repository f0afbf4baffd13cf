/*
 * Applies the paged order reply to MyMoneyApplyFragment2 like the other money list callback, but
 * without tagging or caching rows locally. onStart shows the progress dialog only on first load;
 * the first reply, success or failure, dismisses it and clears isFirstLoad. Status "0" sets
 * totalPages and pageNumber from the reply, replaces orders on page 1 and appends otherwise, then
 * refreshes the adapter and empty hint. Every path calls onRefreshComplete.
 */
package com.garsavia.ordersysapp.fragments;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import com.garsavia.ordersysapp.bean.ApplyOrderResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class MoneyListCallback2 extends RequestCallBack<String> {

	final MyMoneyApplyFragment2 fragment;

	MoneyListCallback2(final MyMoneyApplyFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// 隐藏进度条
		if (fragment.isFirstLoad) {
			fragment.isFirstLoad = false;
			fragment.progressDialog.dismiss();
		}

		// An empty body returns early, after the dialog has already been dismissed above.
		if (TextUtils.isEmpty(responseInfo.result)) {
			ToastUtils.showToast(fragment.getActivity(), "列表获取失败！");
			fragment.listView.onRefreshComplete();
			return;
		}

		try {
			ApplyOrderResponseBean response = fragment.jsonMapper.readValue(
					responseInfo.result, ApplyOrderResponseBean.class);

			if ("0".equals(response.getStatus())) {
				// Non-numeric page values throw NumberFormatException into the catch below before
				// orders is touched.
				fragment.totalPages = Integer.parseInt(response.getData()
						.getTotalPage());
				fragment.pageNumber = Integer.parseInt(response.getData()
						.getCurPage());

				if (fragment.pageNumber == 1) {
					fragment.orders = response.getData().getList();
				} else {
					fragment.orders.addAll(response.getData().getList());
				}

				fragment.adapter.notifyDataSetChanged();
				fragment.listView.onRefreshComplete();

				// 显示空提示
				if (fragment.orders.size() > 0) {
					fragment.emptyView.setVisibility(View.GONE);
				} else {
					fragment.emptyView.setVisibility(View.VISIBLE);
				}

			} else {
				// A status other than "0" only shows the server message; orders and pageNumber
				// stay as they were.
				ToastUtils
						.showToast(fragment.getActivity(), response.getMessage());
				fragment.listView.onRefreshComplete();
			}

		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.showToast(fragment.getActivity(), "处理异常！");
			fragment.listView.onRefreshComplete();
		}

	}

	@Override
	public void onStart() {
		// 显示进度条
		if (fragment.isFirstLoad) {
			fragment.progressDialog = ProgressDialog.show(
					fragment.getActivity(), "", "正在加载，请稍候", true);
		}

	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// 隐藏进度条
		if (fragment.isFirstLoad) {
			fragment.isFirstLoad = false;
			fragment.progressDialog.dismiss();
		}

		ToastUtils.showToast(fragment.getActivity(), "无法连接网络，请稍候重试！");
		fragment.listView.onRefreshComplete();
	}

}
