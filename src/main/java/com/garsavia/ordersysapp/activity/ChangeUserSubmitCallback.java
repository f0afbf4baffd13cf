/*
 * Handles the reply to the engineer change sent by ChangeUserSubmitClickListener and reaches
 * ChangUserActivity through it. On status "0" it shows the result text, sets result code 0x70 and
 * closes the screen. Other statuses show the server message, and a network failure shows a failure
 * toast.
 */
package com.garsavia.ordersysapp.activity;

import android.text.TextUtils;

import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ChangeUserSubmitCallback extends RequestCallBack<String> {
  final ChangeUserSubmitClickListener clickListener;

  ChangeUserSubmitCallback(ChangeUserSubmitClickListener clickListener) {
    super();
    this.clickListener = clickListener;
  }

  public void onFailure(HttpException error, String message) {
    ToastUtils.showToast(this.clickListener.activity, "操作失败！");
  }

  public void onSuccess(ResponseInfo<String> responseInfo) {
    // An empty or null body produces no toast and leaves the screen open.
    if(!TextUtils.isEmpty(responseInfo.result)) {
       try {
          ResultResponseBean bean = this.clickListener.activity.mapper.readValue(responseInfo.result, ResultResponseBean.class);
          if("0".equals(bean.getStatus())) {
             ToastUtils.showToast(this.clickListener.activity, bean.getData().getResult());
             this.clickListener.activity.setResult(0x70);
             this.clickListener.activity.finish();
             return;
          }

          ToastUtils.showToast(this.clickListener.activity, bean.getMessage());
       }
       catch(Exception e) {
          // Here a parse error only prints the stack trace, and no toast is shown.
          e.printStackTrace();
       }
    }
  }
}
