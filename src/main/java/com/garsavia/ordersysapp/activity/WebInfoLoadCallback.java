/*
 * Loads an order's HTML detail into WebInfoActivity's WebView and keeps a copy for offline use.
 * onStart shows a progress dialog, stored in the activity's progressDialog field, which onSuccess
 * and onFailure both dismiss. On status "0" the HTML from the reply is rendered. The whole raw
 * JSON reply is then stored in the local database, keyed by order number and flag "06".
 */
package com.garsavia.ordersysapp.activity;

import android.app.ProgressDialog;

import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.bean.SaveOffLineJsonBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

class WebInfoLoadCallback extends RequestCallBack<String> {
    final WebInfoActivity activity;

    WebInfoLoadCallback(WebInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.progressDialog.dismiss();
        try {
            ResultResponseBean resultResponseBean = activity.mapper.readValue(responseInfo.result, ResultResponseBean.class);
            if ("0".equals(resultResponseBean.getStatus())) {
                String msg = resultResponseBean.getData().getOrderDetailByHtml();
                // With a null base URL, relative links in the HTML have no site to resolve
                // against.
                activity.webView.loadDataWithBaseURL(null, msg, "text/html", "utf-8", null);

                // Cache the response for offline viewing, replacing any earlier copy for this order
                SaveOffLineJsonBean dataBean=new SaveOffLineJsonBean();
                dataBean.setOrderNumber(activity.orderNumber);
                dataBean.setJson(responseInfo.result);
                dataBean.setFlag("06");
                // The lookup uses the same orderNumber and flag as the new row, so repeated loads
                // of the same order replace the cached copy instead of piling up copies.
                List<SaveOffLineJsonBean> saveOffLineJsonBeanList = activity.db.findAll(Selector.from(SaveOffLineJsonBean.class).
                        where(WhereBuilder.b("orderNumber","=",activity.orderNumber).and("flag","=","06")));
                if (saveOffLineJsonBeanList != null && saveOffLineJsonBeanList.size() > 0) {
                    activity.db.deleteAll(saveOffLineJsonBeanList);
                }
                activity.db.saveOrUpdate(dataBean);
            } else {
                ToastUtils.showToast(activity, resultResponseBean.getMessage());
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(activity, "出错了，请稍候再试！");
        }

    }

    @Override
    public void onStart() {
        activity.progressDialog = ProgressDialog.show(activity, "", "正在加载，请稍候", true);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.progressDialog.dismiss();
        ToastUtils.showToast(activity, "详情获取失败，请检查网络！");
    }
}
