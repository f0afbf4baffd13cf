/*
 * Loads paged order replies into MyGetApplyFragment and mirrors them into a local table. onStart
 * shows a progress dialog on the first load only, and onSuccess or onFailure dismiss it and clear
 * isFirstLoad. A status "0" reply sets totalPages and pageNo and replaces or extends orders. It
 * then tags each order "03" and swaps the cached "03" rows for the current list, before the
 * adapter and the empty-state view are refreshed. Each path ends the pull-to-refresh animation.
 */
package com.garsavia.ordersysapp.fragments;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import com.garsavia.ordersysapp.bean.ApplyOrderBean;
import com.garsavia.ordersysapp.bean.ApplyOrderResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

class GetApplyListCallback extends RequestCallBack<String> {
	final MyGetApplyFragment fragment;

	GetApplyListCallback(MyGetApplyFragment fragment) {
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
		// An empty body leaves the list and the cache unchanged, and ends the refresh.
		if (TextUtils.isEmpty(responseInfo.result)) {
			fragment.listView.onRefreshComplete();
			ToastUtils.showToast(fragment.getActivity(), "列表获取失败！");
		} else {

			try {
				ApplyOrderResponseBean applyOrderResponse = fragment.jsonMapper
						.readValue(responseInfo.result,
								ApplyOrderResponseBean.class);
				if ("0".equals(applyOrderResponse.getStatus())) {
					// parse the list
					fragment.totalPages = Integer.parseInt(applyOrderResponse.getData()
							.getTotalPage());
					// pageNo is taken from curPage: curPage "1" replaces the list, and a higher
					// page such as "2" is appended to what is already loaded.
					fragment.pageNo = Integer.parseInt(applyOrderResponse.getData()
							.getCurPage());
					if (fragment.pageNo == 1) {
						// 第一页,直接使用
						fragment.orders = applyOrderResponse.getData().getList();
					} else {
						fragment.orders.addAll(applyOrderResponse.getData().getList());
					}
					// Tagging the whole accumulated list means every page loaded so far is saved
					// again under "03".
					for (ApplyOrderBean bean : fragment.orders) {
						bean.setQufenflag("03");
					}
					// Any error while caching is caught and ignored, so the list on screen still
					// updates.
					try {
						// Deleting the existing "03" rows first keeps repeated loads from piling
						// up copies in the table.
						List<ApplyOrderBean> beans = fragment.dbUtils
								.findAll(Selector.from(
										ApplyOrderBean.class).where(
										WhereBuilder.b("qufenflag", "=", "03")));
						if (beans != null && beans.size() > 0) {
							fragment.dbUtils.deleteAll(beans);
						}
						fragment.dbUtils.saveAll(fragment.orders);
					} catch (Exception e) {
					}
					fragment.adapter.notifyDataSetChanged();
					fragment.listView.onRefreshComplete();
					if (fragment.orders.size() > 0) {
						fragment.noDataView.setVisibility(View.GONE);
					} else {
						fragment.noDataView.setVisibility(View.VISIBLE);
					}
				} else {
					fragment.listView.onRefreshComplete();
					ToastUtils.showToast(fragment.getActivity(),
							applyOrderResponse.getMessage());
				}

			} catch (Exception e) {
				// Bad JSON, a missing data object or a non-numeric page field all end here.
				e.printStackTrace();
				fragment.listView.onRefreshComplete();
				ToastUtils.showToast(fragment.getActivity(), "处理异常！");
			}

		}
	}

	@Override
	public void onStart() {
		if (fragment.isFirstLoad) {
			fragment.progressDialog = ProgressDialog.show(fragment.getActivity(),
					"", "正在加载，请稍候", false);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		if (fragment.isFirstLoad) {
			fragment.isFirstLoad = false;
			fragment.progressDialog.dismiss();
		}
		fragment.listView.onRefreshComplete();
		ToastUtils.showToast(fragment.getActivity(),
				"无法连接网络，请稍候重试！");
	}

}
