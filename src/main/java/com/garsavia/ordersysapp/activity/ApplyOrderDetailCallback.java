/*
 * Loads an order's detail into ApplyOrderDetailActivity's views. onStart creates a progress dialog
 * only when the activity holds none yet, and onSuccess and onFailure dismiss whatever dialog the
 * activity holds. A non-empty body is mapped to ApplyOrderResponseDetailBean. Status "0" fills
 * every text field, loads the type image through bitmapUtils and relabels the confirm button.
 * Other statuses show the server message, and exceptions show a generic failure toast.
 */
package com.garsavia.ordersysapp.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.ApplyOrderResponseDetailBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ApplyOrderDetailCallback extends RequestCallBack<String> {
  final ApplyOrderDetailActivity activity;

  ApplyOrderDetailCallback(ApplyOrderDetailActivity activity) {
    super();
    this.activity = activity;
  }

  public void onFailure(HttpException error, String message) {
    this.activity.progressDialog.dismiss();
    ToastUtils.showToast(this.activity, "详情获取失败，请检查网络！");
  }

  public void onStart() {
    // When an earlier request left a dialog in the field, no new one is shown, and that stored
    // reference is the one dismissed later.
    if(this.activity.progressDialog == null) {
       this.activity.progressDialog = ProgressDialog.show(this.activity, "", "正在加载，请稍候", true);
    }

  }

  public void onSuccess(ResponseInfo<String> responseInfo) {
    this.activity.progressDialog.dismiss();
    // An empty or null body counts as a failure and is never parsed.
    if(TextUtils.isEmpty(responseInfo.result)) {
       ToastUtils.showToast(this.activity, "获取失败！");
    }
    else {
      try {
         ApplyOrderResponseDetailBean bean = this.activity.mapper.readValue(responseInfo.result, ApplyOrderResponseDetailBean.class);
         if("0".equals(bean.getStatus())) {
            this.activity.orderNumberText.setText("订单编号：" + bean.getData().getOrderNumber());
            this.activity.companyText.setText("单位：" + bean.getData().getCompanyName());
            this.activity.priceText.setText(bean.getData().getPrice());
            this.activity.locationText.setText(bean.getData().getLocation());
            this.activity.employerNameText.setText(bean.getData().getEmployName());
            this.activity.orderTimeText.setText("发布时间：" + bean.getData().getOrderTime());
            this.activity.applyCountText.setText(bean.getData().getApplyCount() + "人已抢");
            this.activity.applyCloseTimeText.setText("距抢单截止还有" + bean.getData().getApplyCloseTime());
            this.activity.serviceStartTimeText.setText("服务开始时间：" + bean.getData().getServiceStartTime());
            this.activity.serviceEndTimeText.setText("服务结束时间：" + bean.getData().getServiceEndTime());
            // Only the description goes through ApiUtils.toHalfWidth. The other fields are shown
            // as received, some behind a fixed label prefix.
            this.activity.detailDescText.setText(ApiUtils.toHalfWidth(bean.getData().getDetailDesc()));
            this.activity.bitmapUtils.display(this.activity.typeImage, bean.getData().getImg());
            // The button label is set only on this success path, after every field has been
            // filled.
            this.activity.confirmButton.setText(this.activity.getString(R.string.now_get));
            return;
         }

         ToastUtils.showToast(this.activity, bean.getMessage());
      }
      catch(Exception e) {
         e.printStackTrace();
         ToastUtils.showToast(this.activity, "操作失败！");
      }
   }
  }
}
