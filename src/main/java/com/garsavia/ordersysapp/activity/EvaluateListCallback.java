/*
 * Handles paged replies for the evaluation list and mirrors the list into the local database.
 * hasMore marks that a progress dialog is up: onStart shows the dialog only when it is true, and
 * onSuccess or onFailure dismisses it and clears the flag. On status "0" it records the page count
 * and current page, replaces the list for page 1 or appends later pages, then tags every item and
 * swaps the cached rows. Every path ends the pull-to-refresh animation.
 */
package com.garsavia.ordersysapp.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.garsavia.ordersysapp.bean.EvaluateInfoBean;
import com.garsavia.ordersysapp.bean.EvaluateResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

class EvaluateListCallback extends RequestCallBack<String> {
    final EvaluateListActivity activity;

    EvaluateListCallback(EvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (activity.hasMore) {
            activity.progressDialog.dismiss();
            activity.hasMore = false;
        }
        if (TextUtils.isEmpty(responseInfo.result)) {
            ToastUtils.showToast(activity, "列表获取失败！");
            activity.listView.onRefreshComplete();
        } else {
            try {
                EvaluateResponseBean response = activity.mapper.readValue(responseInfo.result, EvaluateResponseBean.class);
                if ("0".equals(response.getStatus())) {
                    // Both page values arrive as strings, and a non-numeric one throws
                    // NumberFormatException, which the catch below handles. For example, totalPage
                    // "3" and curPage "2" set pageCount 3 and pageNumber 2, so the next pull-up
                    // may still ask for page 3.
                    activity.pageCount = Integer.parseInt(response.getData().getTotalPage());
                    activity.pageNumber = Integer.parseInt(response.getData().getCurPage());
                    if (activity.pageNumber == 1) {
                        // Page 1 takes the reply's list object as the whole list, dropping any
                        // earlier pages.
                        activity.evaluates = response.getData().getList();
                    } else {
                        activity.evaluates.addAll(response.getData().getList());
                    }
                    // Every item, including those kept from earlier pages, is tagged "05" so that
                    // the cache query below matches all of them.
                    for (EvaluateInfoBean evaluateInfoBean : activity.evaluates) {
                        evaluateInfoBean.setQufenflag("05");
                    }
                    // replace the cached evaluations with the current list
                    List<EvaluateInfoBean> temp = activity.db.findAll(Selector.from(EvaluateInfoBean.class).where(WhereBuilder.b("qufenflag", "=", "05")));
                    // Only rows tagged "05" are deleted, so rows with any other qufenflag value in
                    // the same table survive the swap.
                    activity.db.deleteAll(temp);
                    activity.db.saveAll(activity.evaluates);
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.onRefreshComplete();
                } else {
                    ToastUtils.showToast(activity, response.getMessage());
                    activity.listView.onRefreshComplete();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast(activity, "处理异常！");
                activity.listView.onRefreshComplete();
            }
        }
    }

    @Override
    public void onStart() {
        if (activity.hasMore) {
            activity.progressDialog = ProgressDialog.show(activity, "", "正在加载，请稍候", true);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        if (activity.hasMore) {
            activity.hasMore = false;
            activity.progressDialog.dismiss();
        }
        ToastUtils.showToast(activity, "列表获取失败，请检查网络！");
        activity.listView.onRefreshComplete();
    }
}
