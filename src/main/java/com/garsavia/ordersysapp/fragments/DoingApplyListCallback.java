/*
 * Loads paged order replies into MyDoingApplyFragment and mirrors them into a local table. onStart
 * shows a progress dialog on the first load only, and onSuccess or onFailure dismiss it and clear
 * isFirstLoad. On a status "0" reply, the page sets totalPages and pageNo and replaces or extends
 * orders. It then tags every order "02" and rewrites the cached rows carrying that tag, before the
 * adapter and the empty-state view are updated. Each path ends the pull-to-refresh animation.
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
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

class DoingApplyListCallback extends RequestCallBack<String> {
	final MyDoingApplyFragment fragment;

	DoingApplyListCallback(MyDoingApplyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// The dialog exists only when onStart saw isFirstLoad, so only then is it dismissed. Clearing
		// the flag means later requests show no dialog.
		if (fragment.isFirstLoad) {
			fragment.isFirstLoad = false;
			fragment.progressDialog.dismiss();
		}
		// An empty body leaves the list and the cache unchanged, and ends the refresh.
		if (TextUtils.isEmpty(responseInfo.result)) {
			fragment.listView.onRefreshComplete();
			ToastUtils.showToast(fragment.getActivity(),
					"列表获取失败！");
		} else {

			try {
				ApplyOrderResponseBean applyOrderResponse = fragment.jsonMapper
						.readValue(responseInfo.result,
								ApplyOrderResponseBean.class);
				if ("0".equals(applyOrderResponse.getStatus())) {
					// parse the list
					fragment.totalPages = Integer.parseInt(applyOrderResponse.getData()
							.getTotalPage());
					// pageNo comes from the server's curPage: with curPage "1" the list is
					// replaced, and with "2" the new page is appended to the first.
					fragment.pageNo = Integer.parseInt(applyOrderResponse.getData()
							.getCurPage());
					if (fragment.pageNo == 1) {
						// 第一页,直接使用
						fragment.orders = applyOrderResponse.getData().getList();
					} else {
						fragment.orders.addAll(applyOrderResponse.getData().getList());
					}
					// The tag is set on the whole accumulated list, so orders from earlier pages
					// are tagged and saved again as well.
					for (ApplyOrderBean bean : fragment.orders) {
						bean.setQufenflag("02");
					}
					// Database errors are caught and ignored here, so the list on screen still
					// updates when caching fails.
					try {
						// Rows already tagged "02" are deleted before saving, so the table takes
						// the current list instead of adding it to rows from earlier loads.
						List<ApplyOrderBean> beans = fragment.dbUtils
								.findAll(Selector.from(
										ApplyOrderBean.class).where(
										WhereBuilder.b("qufenflag", "=", "02")));
						if (beans != null && beans.size() > 0) {
							fragment.dbUtils.deleteAll(beans);
						}
						fragment.dbUtils.saveAll(fragment.orders);
					} catch (DbException e) {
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
				ToastUtils.showToast(fragment.getActivity(),
						"处理异常！");
			}

		}
	}

	@Override
	public void onStart() {
		if (fragment.isFirstLoad) {
			fragment.progressDialog = ProgressDialog.show(fragment
					.getActivity(), "", "正在加载，请稍候", false);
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
