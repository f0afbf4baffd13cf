package com.garsavia.ordersysapp.activity;

import android.text.TextUtils;

import com.garsavia.ordersysapp.bean.EngineerResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Fills the engineer name and sets totalMoney, the total the two input watchers split between
 * their fields.
 */
class ChangeUserEngineerCallback extends RequestCallBack<String> {
  final ChangUserActivity activity;

  ChangeUserEngineerCallback(ChangUserActivity activity) {
    super();
    this.activity = activity;
  }

  public void onFailure(HttpException error, String message) {
    ToastUtils.showToast(this.activity, "操作失败！");
  }

  public void onSuccess(ResponseInfo<String> responseInfo) {
    if(!TextUtils.isEmpty(responseInfo.result)) {
       try {
          EngineerResponseBean bean = this.activity.mapper.readValue(responseInfo.result, EngineerResponseBean.class);
          if("0".equals(bean.getStatus())) {
             // Set before the parse below, so the name stays shown even when useMoney fails to
             // parse.
             this.activity.nicknameText.setText(bean.getData().getEngineerName());
             // Text that is not an int, such as "12.5", throws and leaves totalMoney unchanged.
             this.activity.totalMoney = Integer.parseInt(bean.getData().getUseMoney());
             return;
          }

          ToastUtils.showToast(this.activity, bean.getMessage());
       }
       catch(Exception e) {
          e.printStackTrace();
          ToastUtils.showToast(this.activity, "处理异常！");
       }
    }
  }
}
