/*
 * Receives the paged order-list reply for ApplyFragment and writes the results straight into the
 * fragment's fields. onStart shows a blocking progress dialog only while isFirstLoad is true. The
 * first onSuccess or onFailure dismisses it and clears the flag, so later refreshes run without
 * it. On status "0" the page replaces or extends orderList, and the list view and empty hint are
 * updated. The whole list is then tagged "01" and mirrored into the local database. Every exit
 * path calls onRefreshComplete so the pull gesture ends.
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

import java.util.ArrayList;
import java.util.List;

class ApplyListCallback extends RequestCallBack<String> {

	final ApplyFragment fragment; 
	
	ApplyListCallback(final ApplyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {

		// Must run before the empty-body check below; otherwise an empty reply on first load would
		// return with the dialog still on screen.
		if (fragment.isFirstLoad) {
			fragment.progressDialog.dismiss();
			fragment.isFirstLoad = false;
		}

		if (TextUtils.isEmpty(responseInfo.result)) {
			ToastUtils.showToast(fragment.getActivity(), "列表获取失败！");
			fragment.pullListView.onRefreshComplete();
			return;
		}

		try {
			ApplyOrderResponseBean response = fragment.jsonMapper.readValue(
					responseInfo.result, ApplyOrderResponseBean.class);

			if ("0".equals(response.getStatus())) {
				// totalPages receives the total page count and currentPage the current page. A
				// non-numeric value throws into the error toast.
				fragment.totalPages = Integer.parseInt(response.getData().getTotalPage());
				fragment.currentPage = Integer.parseInt(response.getData().getCurPage());

				// Page 1 replaces the list and later pages append: with curPage "2", the new rows
				// go after page 1's rows.
				if (fragment.currentPage == 1) {
					fragment.orderList = response.getData().getList();
				} else {
					fragment.orderList.addAll(response.getData().getList());
				}

				fragment.orderAdapter.notifyDataSetChanged();
				fragment.pullListView.onRefreshComplete();

				// 显示空提示
				if (fragment.orderList.size() > 0) {
					fragment.noDataText.setVisibility(View.GONE);
				} else {
					fragment.noDataText.setVisibility(View.VISIBLE);
				}

				// Tagging runs after the adapter refresh, so it only affects what is stored. "01"
				// marks the rows this list owns in a table that also holds rows tagged "04" by the
				// money list.
				for (ApplyOrderBean bean : fragment.orderList) {
					bean.setQufenflag("01");
				}

				List<ApplyOrderBean> data = new ArrayList<ApplyOrderBean>();
				try {
					// Cached "01" rows are deleted before the full current list is saved, so each
					// page load rewrites the cache instead of adding copies. A DbException is
					// swallowed and leaves the screen as already drawn.
					data = fragment.dbUtils.findAll(Selector
							.from(ApplyOrderBean.class).where(WhereBuilder.b("qufenflag",
									"=", "01")));
					if (data != null && data.size() > 0) {
						fragment.dbUtils.deleteAll(data);
					}
					fragment.dbUtils.saveAll(fragment.orderList);
				} catch (DbException e) {

				}

			} else {
				// A status other than "0" shows the server's message and keeps the list already
				// shown.
				ToastUtils
						.showToast(fragment.getActivity(), response.getMessage());
				fragment.pullListView.onRefreshComplete();
			}

		} catch (Exception e) {
			// Parse errors, missing data and non-numeric page values all end here, after any list
			// changes already made.
			e.printStackTrace();
			ToastUtils.showToast(fragment.getActivity(), "处理异常！");
			fragment.pullListView.onRefreshComplete();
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
		if (fragment.isFirstLoad) {
			fragment.isFirstLoad = false;
			fragment.progressDialog.dismiss();
		}
		ToastUtils.showToast(fragment.getActivity(), "无法连接网络，请稍候重试！");
		fragment.pullListView.onRefreshComplete();
	}
}
