/*
 * Checks and submits the engineer change on ChangUserActivity. If the chosen userId or either
 * money field is empty, it shows a toast and sends nothing. Otherwise it sends a GET request built
 * from the stored user id, the order number, the chosen userId and both amounts, and
 * ChangeUserSubmitCallback handles the reply.
 */
package com.garsavia.ordersysapp.activity;

import android.text.TextUtils;
import android.view.View;

import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.http.client.HttpRequest;

class ChangeUserSubmitClickListener implements View.OnClickListener {
  final ChangUserActivity activity;

  ChangeUserSubmitClickListener(ChangUserActivity activity) {
    super();
    this.activity = activity;
  }

  public void onClick(View view) {
    if(TextUtils.isEmpty(this.activity.userId) || TextUtils.isEmpty(this.activity.newMoneyEdit.getText().toString()) || TextUtils.isEmpty(this.activity.oldMoneyEdit.getText().toString())) {
       ToastUtils.showToast(this.activity, "请输入全部内容");
    }
    else {
       // activity.userId is a separate field from the "userId" preference, and both go into the
       // URL. The new amount is passed before the old one, both as raw text.
       ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET, ApiUtils.buildModifyOrderEngineerUrl(this.activity.sp.getString("userId", ""), this.activity.orderNumber, this.activity.userId, this.activity.newMoneyEdit.getText().toString(), this.activity.oldMoneyEdit.getText().toString()), new ChangeUserSubmitCallback(this));
    }
  }
}
