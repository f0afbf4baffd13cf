/*
 * Loads an order's detail the same way ApplyOrderDetailCallback does, with one extra step: before
 * filling the views it caches the raw JSON in the activity's xUtils database. The cached row is
 * keyed by the activity's orderNumber and the flag "01". Earlier rows with the same key are
 * deleted first, so the detail can later be read back without a request. The progress dialog is
 * created in onStart only when none exists, and both outcomes dismiss it.
 */
package com.garsavia.ordersysapp.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.ApplyOrderResponseDetailBean;
import com.garsavia.ordersysapp.bean.SaveOffLineJsonBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

class ApplyOrderDetailSaveCallback extends RequestCallBack<String> {
  final ApplyOrderDetailActivity activity;

  ApplyOrderDetailSaveCallback(ApplyOrderDetailActivity activity) {
    super();
    this.activity = activity;
  }

  public void onFailure(HttpException error, String message) {
    this.activity.progressDialog.dismiss();
    ToastUtils.showToast(this.activity, "详情获取失败，请检查网络！");
  }

  public void onStart() {
    if(this.activity.progressDialog == null) {
       this.activity.progressDialog = ProgressDialog.show(this.activity, "", "正在加载，请稍候", true);
    }

  }

  public void onSuccess(ResponseInfo<String> responseInfo) {
    this.activity.progressDialog.dismiss();
    if(TextUtils.isEmpty(responseInfo.result)) {
       ToastUtils.showToast(this.activity, "获取失败！");
    }
    else {
      try {
         ApplyOrderResponseDetailBean bean = this.activity.mapper.readValue(responseInfo.result, ApplyOrderResponseDetailBean.class);
         if("0".equals(bean.getStatus())) {
            // Cache the raw response so the detail can be shown offline
            SaveOffLineJsonBean offlineBean = new SaveOffLineJsonBean();
            offlineBean.setOrderNumber(this.activity.orderNumber);
            offlineBean.setJson(responseInfo.result);
            offlineBean.setFlag("01");
            // The lookup uses the same order number and flag that the new row carries, so only
            // older copies of this same cache entry are matched.
            List cachedList = this.activity.db.findAll(Selector.from(SaveOffLineJsonBean.class).where(WhereBuilder.b("orderNumber", "=", this.activity.orderNumber).and("flag", "=", "01")));
            // findAll may return null or an empty list when nothing is cached yet. In that case
            // nothing is deleted.
            if(cachedList != null && (cachedList.size() > 0)) {
               this.activity.db.deleteAll(cachedList);
            }

            // After the delete, at most one row with this order number and flag "01" remains. The
            // cache is written before any view is touched, so an exception from a database call
            // skips the whole display and ends in the generic failure toast.
            this.activity.db.saveOrUpdate(offlineBean);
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
            this.activity.detailDescText.setText(ApiUtils.toHalfWidth(bean.getData().getDetailDesc()));
            this.activity.bitmapUtils.display(this.activity.typeImage, bean.getData().getImg());
            this.activity.confirmButton.setText(this.activity.getString(R.string.now_get));
            return;
         }

         ToastUtils.showToast(this.activity, bean.getMessage());
      }
      catch(Exception e) {
         // Parse errors, database exceptions and a null data object all end here.
         e.printStackTrace();
         ToastUtils.showToast(this.activity, "操作失败！");
      }
   }
  }
}
