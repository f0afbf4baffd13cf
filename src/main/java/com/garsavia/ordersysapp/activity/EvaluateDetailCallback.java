/*
 * Handles the reply to the request that loads one order's evaluation detail. onStart shows a
 * progress dialog and stores it on the activity so that onSuccess and onFailure can dismiss it. A
 * reply with status "0" fills the order number, price, employer and description views, then
 * appends the comment items and refreshes the adapter and pull list. Any other status shows the
 * server's message instead.
 */
package com.garsavia.ordersysapp.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.garsavia.ordersysapp.bean.CommentResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class EvaluateDetailCallback extends RequestCallBack<String> {
    final EvaluateDetailActivity activity;

    EvaluateDetailCallback(EvaluateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.progressDialog.dismiss();
        // An empty body is reported with a failure toast and is never parsed.
        if (TextUtils.isEmpty(responseInfo.result)) {
            ToastUtils.showToast(activity, "获取失败！");
        } else {
            try {
                CommentResponseBean response = activity.mapper.readValue(responseInfo.result, CommentResponseBean.class);
                if ("0".equals(response.getStatus())) {
                    activity.orderNumberView.setText("订单编号：" + response.getData().getOrderNumber());
                    activity.priceView.setText(response.getData().getPrice());
                    activity.employerNameView.setText("发包方：" + response.getData().getEmployerName());
                    activity.shortDescView.setText(response.getData().getShortDesc());
                    // Items are appended to whatever the comment list already holds; nothing
                    // clears it here.
                    activity.comments.addAll(response.getData().getCommentItemList());
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.onRefreshComplete();
                } else {
                    ToastUtils.showToast(activity, response.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast(activity, "操作失败！");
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
        ToastUtils.showToast(activity, "无法连接网络，请稍候重试！");
    }
}
