/*
 * Handles the reply that loads the firm list for the chosen category. onStart shows a progress
 * dialog stored on the activity, and onSuccess and onFailure dismiss it. On status "0" the reply's
 * firms are appended to the activity's list and the adapter is notified. Any other status shows
 * the server's message, while an empty body or a parse error shows a failure toast.
 */
package com.garsavia.ordersysapp.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class FirmListCallback extends RequestCallBack<String> {
    final FirmListActivity activity;

    FirmListCallback(FirmListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.progressDialog.dismiss();
        if (TextUtils.isEmpty(responseInfo.result)) {
            ToastUtils.showToast(activity, "列表获取失败！");
        } else {
            try {
                ResultResponseBean response = activity.mapper.readValue(responseInfo.result, ResultResponseBean.class);
                if ("0".equals(response.getStatus())) {
                    // Appended, not replaced: the list is not cleared here, so it grows with each
                    // load.
                    activity.firms.addAll(response.getData().getList());
                    activity.adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(activity, response.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast(activity, "处理异常！");
            }
        }
    }

    @Override
    public void onStart() {
        activity.progressDialog = ProgressDialog.show(activity, "", "正在加载，请稍候", true);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.progressDialog.dismiss();
        ToastUtils.showToast(activity, "列表获取失败，请检查网络！");
    }
}
