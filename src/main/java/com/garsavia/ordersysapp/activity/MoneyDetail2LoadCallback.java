/*
 * Loads an order's detail into MoneyDetailActivity2. onStart shows a progress dialog kept on the
 * activity, and both success and failure dismiss it before anything else, so those callbacks
 * depend on onStart having run. A reply with status "0" fills the text views, the image, the HTML
 * description and the income list. Another status toasts the server message, a parse error toasts
 * a failure, and an empty reply only closes the dialog.
 */
package com.garsavia.ordersysapp.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.ApplyOrderResponseDetailBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class MoneyDetail2LoadCallback extends RequestCallBack<String> {

        final MoneyDetailActivity2 activity;

        @Override
        public void onStart() {
            activity.progressDialog = ProgressDialog.show(activity, "",
                    "正在加载，请稍候", true);
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            activity.progressDialog.dismiss();
            if (!TextUtils.isEmpty(responseInfo.result)) {
                try {
                    ApplyOrderResponseDetailBean bean;
                    bean = activity.mapper.readValue(
                            responseInfo.result, ApplyOrderResponseDetailBean.class);
                    if ("0".equals(bean.getStatus())) {
                        activity.orderNumberText.setText("订单编号："
                                + bean.getData().getOrderNumber());

                        activity.locationText.setText(bean.getData().getLocation());
                        // The pairing follows content, not field names: employerNameText shows the
                        // engineer name and orderTimeText shows the employer name.
                        activity.employerNameText.setText("工程师："
                                + bean.getData().getEngineerName());
                        activity.orderTimeText.setText("发包方："
                                + bean.getData().getEmployName());
                        activity.priceText.setText(bean.getData().getPrice());
                        activity.serviceStartTimeText.setText("开始时间："
                                + bean.getData().getServiceStartTime());
                        activity.serviceEndTimeText.setText("结束时间："
                                + bean.getData().getServiceEndTime());
                        activity.bitmapUtils.display(activity.imageView, bean.getData().getImg());

                        // A null description becomes the empty string before it is wrapped as
                        // HTML, and the result is loaded with no base URL as UTF-8.
                        String content = bean.getData().getDetailDesc() == null ? ""
                                : bean.getData().getDetailDesc();
                        activity.webView.loadDataWithBaseURL(null, ApiUtils.wrapHtml(content),
                                "text/html", "utf-8", null);
                        // Income items are appended to whatever incomeItems already holds. After
                        // the data changes, the adapter is notified and the activity adjusts the
                        // list height.
                        activity.incomeItems.addAll(bean.getData().getIncomeList());
                        activity.adapter.notifyDataSetChanged();
                        activity.adjustListViewHeight(activity.listView);
                    } else {
                        ToastUtils.showToast(activity, bean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(activity, "操作失败！");
                }

            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            activity.progressDialog.dismiss();
            ToastUtils.showToast(activity,
                    "详情获取失败，请检查网络！");
        }

        MoneyDetail2LoadCallback(MoneyDetailActivity2 a) {
            super();
            activity = a;
        }
    }
