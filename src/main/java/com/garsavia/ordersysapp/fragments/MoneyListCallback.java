/*
 * Applies the paged order reply to MyMoneyApplyFragment. onStart shows the progress dialog only on
 * the first load. Whichever of onSuccess or onFailure comes first dismisses it and clears
 * isFirstLoad. On status "0" the reply sets totalPages and pageNumber, and orders is replaced or
 * extended. Every row is then tagged "04" and mirrored into the local database before the view and
 * empty hint refresh. Each path ends the pull-to-refresh gesture.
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

class MoneyListCallback extends RequestCallBack<String> {

	final MyMoneyApplyFragment fragment;

	MoneyListCallback(final MyMoneyApplyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// 隐藏进度条
		if (fragment.isFirstLoad) {
			fragment.isFirstLoad = false;
			fragment.progressDialog.dismiss();
		}

		if (TextUtils.isEmpty(responseInfo.result)) {
			ToastUtils.showToast(fragment.getActivity(), "列表获取失败！");
			fragment.listView.onRefreshComplete();
			return;
		}

		try {
			ApplyOrderResponseBean response = fragment.jsonMapper.readValue(
					responseInfo.result, ApplyOrderResponseBean.class);

			if ("0".equals(response.getStatus())) {
				// pageNumber comes from the reply's curPage, not from the request. With totalPage
				// "5" and curPage "3", the next pull-up asks for page 4.
				fragment.totalPages = Integer.parseInt(response.getData()
						.getTotalPage());
				fragment.pageNumber = Integer.parseInt(response.getData()
						.getCurPage());

				if (fragment.pageNumber == 1) {
					fragment.orders = response.getData().getList();
				} else {
					fragment.orders.addAll(response.getData().getList());
				}

				// Tagging before saving marks these rows as this list's own, apart from the "01"
				// rows the apply list keeps in the same table.
				for (ApplyOrderBean bean : fragment.orders) {
					bean.setQufenflag("04");
				}

				try {
					// Old "04" rows are deleted first, so saving the whole list does not pile up
					// copies page after page. Any error here is swallowed, and the view still
					// refreshes.
					List<ApplyOrderBean> data = fragment.dbUtils.findAll(Selector
							.from(ApplyOrderBean.class).where(WhereBuilder.b("qufenflag",
									"=", "04")));
					if (data != null && data.size() > 0) {
						fragment.dbUtils.deleteAll(data);
					}
					fragment.dbUtils.saveAll(fragment.orders);
				} catch (Exception e) {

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
