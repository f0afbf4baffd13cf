/*
 * Fills ChangeListActivity's list from the server. On status "0" the returned list replaces
 * activity.items and the adapter is notified. Other statuses show the server message, and
 * exceptions show a processing-error toast.
 */
package com.garsavia.ordersysapp.activity;

import android.text.TextUtils;

import com.garsavia.ordersysapp.bean.AlloneResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ChangeListLoadCallback extends RequestCallBack<String> {
  final ChangeListActivity activity;

  ChangeListLoadCallback(ChangeListActivity activity) {
    super();
    this.activity = activity;
  }

  public void onFailure(HttpException error, String message) {
    ToastUtils.showToast(this.activity, "列表获取失败，请检查网络！");
  }

  public void onStart() {
  }

  public void onSuccess(ResponseInfo<String> responseInfo) {
    // An empty or null body is ignored without any toast.
    if(!TextUtils.isEmpty(responseInfo.result)) {
       try {
          AlloneResponseBean bean = this.activity.mapper.readValue(responseInfo.result, AlloneResponseBean.class);
          if("0".equals(bean.getStatus())) {
             this.activity.items = bean.getData().getList();
             this.activity.adapter.notifyDataSetChanged();
             return;
          }

          ToastUtils.showToast(this.activity, bean.getMessage());
       }
       catch(Exception e) {
          e.printStackTrace();
          // This catch is reached by parse errors and by a null data object.
          ToastUtils.showToast(this.activity, "处理异常！");
       }
    }
  }
}
