/*
 * Handles paged list replies for MyDoingApplyFragment2. onStart shows a progress dialog only on
 * the first load, and onSuccess or onFailure dismiss it and clear isFirstLoad. A status "0" reply
 * sets totalPages and pageNo from the server, then either replaces the orders (page 1) or appends
 * to them. It then refreshes the adapter and the empty-state view. Every path ends the
 * pull-to-refresh animation.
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

class DoingApply2ListCallback extends RequestCallBack<String> {
	final MyDoingApplyFragment2 fragment;

	DoingApply2ListCallback(MyDoingApplyFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// The dialog exists only when onStart saw isFirstLoad. Clearing the flag stops later requests
		// from showing it.
		if (fragment.isFirstLoad) {
			fragment.isFirstLoad = false;
			fragment.progressDialog.dismiss();
		}
		if (TextUtils.isEmpty(responseInfo.result)) {
			ToastUtils.showToast(fragment.getActivity(),
					"列表获取失败！");
			fragment.listView.onRefreshComplete();
		} else {

			try {
				ApplyOrderResponseBean applyOrderResponse = fragment.jsonMapper
						.readValue(responseInfo.result,
								ApplyOrderResponseBean.class);
				// A non-"0" status shows the server's message and leaves the list as it was.
				if ("0".equals(applyOrderResponse.getStatus())) {
					// parse the list
					fragment.totalPages = Integer.parseInt(applyOrderResponse.getData()
							.getTotalPage());
					// pageNo follows the server's curPage, not the page asked for: totalPage "3"
					// with curPage "2" gives totalPages 3 and pageNo 2, and the page is appended.
					// A non-numeric value makes parseInt throw, which the catch below handles.
					fragment.pageNo = Integer.parseInt(applyOrderResponse.getData()
							.getCurPage());
					if (fragment.pageNo == 1) {
						// 第一页,直接使用
						fragment.orders = applyOrderResponse.getData().getList();
					} else {
						fragment.orders.addAll(applyOrderResponse.getData().getList());
					}
					fragment.adapter.notifyDataSetChanged();
					fragment.listView.onRefreshComplete();
					// The no-data view shows only when the merged list is empty.
					if (fragment.orders.size() > 0) {
						fragment.noDataView.setVisibility(View.GONE);
					} else {
						fragment.noDataView.setVisibility(View.VISIBLE);
					}
				} else {
					ToastUtils.showToast(fragment.getActivity(),
							applyOrderResponse.getMessage());
					fragment.listView.onRefreshComplete();
				}

			} catch (Exception e) {
				e.printStackTrace();
				ToastUtils.showToast(fragment.getActivity(),
						"处理异常！");
				fragment.listView.onRefreshComplete();
			}

		}
	}

	@Override
	public void onStart() {
		if (fragment.isFirstLoad) {
			fragment.progressDialog = ProgressDialog.show(fragment
					.getActivity(), "", "正在加载，请稍候", true);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (fragment.isFirstLoad) {
			fragment.isFirstLoad = false;
			fragment.progressDialog.dismiss();
		}
		ToastUtils.showToast(fragment.getActivity(),
				"无法连接网络，请稍候重试！");
		fragment.listView.onRefreshComplete();
	}

}
