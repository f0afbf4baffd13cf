/*
 * Handles the reply for one page of account records on the finance screen. onStart shows a
 * progress dialog only while canLoadMore is true, and either reply path then dismisses it and
 * clears the flag. A reply with status "0" updates the page bounds, replaces or extends records,
 * mirrors the list into the local db table and refreshes the adapter. Every path ends the
 * pull-to-refresh animation.
 */
package com.garsavia.ordersysapp.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.garsavia.ordersysapp.bean.AccountRecordBean;
import com.garsavia.ordersysapp.bean.AccountRecordDataListBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class FinanceListCallback extends RequestCallBack<String> {

    final MyFinanceActivity activity;

    FinanceListCallback(MyFinanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        // The flag is cleared here, so later requests such as pull-to-refresh pages run without a
        // dialog unless the activity sets it again.
        if (activity.canLoadMore) {
            activity.progressDialog.dismiss();
            activity.canLoadMore = false;
        }
        if (TextUtils.isEmpty(info.result)) {
            ToastUtils.showToast(activity, "列表获取失败！");
            activity.listView.onRefreshComplete();
        } else {
            try {
                AccountRecordBean accountRecordBean = activity.mapper.readValue(info.result, AccountRecordBean.class);
                if ("0".equals(accountRecordBean.getStatus())) {
                    // lastPage bounds pull-up paging, and currentPage is taken from the reply
                    // rather than from the page that was requested.
                    activity.lastPage = Integer.parseInt(accountRecordBean.getData().getTotalPage());
                    activity.currentPage = Integer.parseInt(accountRecordBean.getData().getCurrentPage());
                    // Page 1 replaces the list, as on a pull-down reload, and later pages append
                    // to it; e.g. pages 1 and then 2, with 10 rows each, give 20 records.
                    if (activity.currentPage == 1) {
                        activity.records = accountRecordBean.getData().getList();
                    } else {
                        activity.records.addAll(accountRecordBean.getData().getList());
                    }
                    // The table is dropped and refilled with the whole accumulated list, so after
                    // each page the cache holds exactly what the screen shows.
                    activity.db.dropTable(AccountRecordDataListBean.class);
                    activity.db.saveAll(activity.records);
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.onRefreshComplete();
                    activity.records.size();
                } else {
                    ToastUtils.showToast(activity, accountRecordBean.getMessage());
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
        if (activity.canLoadMore) {
            activity.progressDialog = ProgressDialog.show(activity, "", "正在加载，请稍候", true);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        if (activity.canLoadMore) {
            activity.canLoadMore = false;
            activity.progressDialog.dismiss();
        }
        ToastUtils.showToast(activity, "列表获取失败，请检查网络！");
        activity.listView.onRefreshComplete();
    }
}
