/*
 * Handles the server reply for accepting an order shown in ApplyOrderDetailActivity. onStart shows
 * a modal progress dialog and stores it on the activity, and both onFailure and onSuccess dismiss
 * it before they report. A non-empty body is mapped to ResultResponseBean with the activity's
 * shared mapper. Status "0" shows the server's result text, sets result code 0xEC and closes the
 * screen with a slide-out animation. Any other status, or a parse error, only shows a toast.
 */
package com.garsavia.ordersysapp.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ApplyOrderAcceptCallback extends RequestCallBack<String> {
  final ApplyOrderDetailActivity activity;

  ApplyOrderAcceptCallback(ApplyOrderDetailActivity activity) {
    super();
    this.activity = activity;
  }

  public void onFailure(HttpException error, String message) {
    this.activity.progressDialog.dismiss();
    ToastUtils.showToast(this.activity, "操作失败，请检查网络！");
  }

  public void onStart() {
    this.activity.progressDialog = ProgressDialog.show(this.activity, "", "正在加载，请稍候", true);
  }

  public void onSuccess(ResponseInfo<String> responseInfo) {
    this.activity.progressDialog.dismiss();
    if(TextUtils.isEmpty(responseInfo.result)) {
       ToastUtils.showToast(this.activity, "获取失败！");
    }
    else {
      try {
         ResultResponseBean bean = this.activity.mapper.readValue(responseInfo.result, ResultResponseBean.class);
         if("0".equals(bean.getStatus())) {
            ToastUtils.showToast(this.activity, bean.getData().getResult());
            // This is a different code from the 0xE9 that ApplyOrderSubmitCallback sets on the
            // same activity, so the opener's onActivityResult can tell accept from submit.
            this.activity.setResult(0xEC);
            this.activity.finish();
            this.activity.overridePendingTransition(R.anim.push_right_in, R.anim.out_to_right);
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
