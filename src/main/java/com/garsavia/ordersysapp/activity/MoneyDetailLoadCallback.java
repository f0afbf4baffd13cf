/*
 * Loads an order's money detail into MoneyDetailActivity and keeps the raw reply as offline data.
 * onStart shows a progress dialog stored on the activity, and both success and failure dismiss it
 * first. With status "0", the raw JSON replaces any stored copy for this order, and then the text
 * views, image, description, comment list and evaluate controls are filled. Another status toasts
 * the server message, an empty reply toasts a fetch failure, and any exception toasts a failure
 * message.
 */
package com.garsavia.ordersysapp.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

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

class MoneyDetailLoadCallback extends RequestCallBack<String> {

        final MoneyDetailActivity activity;

        public void onStart() {
            activity.progressDialog = ProgressDialog.show(activity, "",
                    "正在加载，请稍候", true);
        }

        public void onSuccess(ResponseInfo<String> raw) {
            activity.progressDialog.dismiss();
            if (TextUtils.isEmpty(raw.result)) {
                ToastUtils.showToast(activity, "获取失败！");
            } else {
                try {
                    ApplyOrderResponseDetailBean order = activity.mapper
                            .readValue(raw.result, ApplyOrderResponseDetailBean.class);
                    if ("0".equals(order.getStatus())) {
                        // 保存离线数据
                        SaveOffLineJsonBean newJson = new SaveOffLineJsonBean();
                        newJson.setOrderNumber(activity.orderNumber);
                        newJson.setJson(raw.result);
                        newJson.setFlag("03");

                        // Rows with the same order number and flag "03" are deleted before the new
                        // row is saved, so each successful load leaves only its own copy for that
                        // order and flag.
                        List<SaveOffLineJsonBean> jsons = activity.db
                                .findAll(Selector.from(SaveOffLineJsonBean.class)
                                        .where(WhereBuilder
                                                .b("orderNumber", "=",
                                                        activity.orderNumber)
                                                .and("flag", "=", "03")));

                        if (jsons != null && jsons.size() > 0) {
                            activity.db.deleteAll(jsons);
                        }

                        // The database steps come before any view update, so if one of them
                        // throws, the catch skips every view update for this reply.
                        activity.db.saveOrUpdate(newJson);

                        activity.orderNumberView.setText("订单编号："
                                + order.getData().getOrderNumber());
                        activity.locationView.setText(order.getData().getLocation());
                        activity.employerView.setText(order.getData().getEmployName());
                        activity.orderTimeView.setText("发布时间："
                                + order.getData().getOrderTime());
                        activity.priceView
                                .setText(order.getData().getPrice());
                        activity.serviceStartView.setText("服务开始时间："
                                + order.getData().getServiceStartTime());
                        activity.serviceEndView.setText("服务结束时间："
                                + order.getData().getServiceEndTime());
                        activity.clientCommentView.setText(order.getData()
                                .getClientComment());
                        // Income is shown as the server value followed by the "元" currency unit.
                        activity.incomeView.setText(order.getData()
                                .getIncome() + "元");
                        activity.bitmapUtils.display(activity.image, order.getData().getImg());
                        activity.detailDesc = order.getData().getDetailDesc() == null ? ""
                                : order.getData().getDetailDesc();
                        activity.detailWeb.setText(ApiUtils.toHalfWidth(order.getData().getDetailDesc()));
                        // The list is cleared even when the reply has no comment items, so a null
                        // list from the server leaves it empty.
                        activity.commentItems.clear();
                        if (order.getData().getCommentItemList() != null) {
                            // A reload replaces the items. The titles are shown only when the
                            // list is non-null.
                            activity.commentItems.addAll(order.getData()
                                    .getCommentItemList());
                            activity.commentTitle1.setVisibility(View.VISIBLE);
                            activity.commentTitle2.setVisibility(View.VISIBLE);
                        } else {
                            activity.commentTitle1.setVisibility(View.GONE);
                            activity.commentTitle2.setVisibility(View.GONE);
                        }
                        // Whichever branch ran, the adapter is notified and setListViewHeight is
                        // called after the items change.
                        activity.commentAdapter.notifyDataSetChanged();
                        activity.setListViewHeight(activity.commentList);

                        activity.isComment = order.getData().getIsComment();
                        // Only "0" hides the evaluate button and shows the finished view. Any
                        // other value, null included, shows the button, since "0".equals(null) is
                        // false.
                        if ("0".equals(activity.isComment)) {
                            activity.okButton.setVisibility(View.GONE);
                            activity.finishView.setVisibility(View.VISIBLE);
                        } else {
                            activity.okButton.setVisibility(View.VISIBLE);
                            activity.finishView.setVisibility(View.GONE);
                        }
                        // The Handler is bound to the looper of the thread running onSuccess, and
                        // the posted MoneyDetailPostRunnable has an empty run body.
                        Handler handler = new Handler();
                        handler.post(new MoneyDetailPostRunnable(this));

                    } else {
                        ToastUtils.showToast(activity, order.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(activity, "操作失败！");
                }

            }
        }

        public void onFailure(HttpException he, String s) {
            activity.progressDialog.dismiss();
            ToastUtils.showToast(activity,
                    "详情获取失败，请检查网络！");
        }

        MoneyDetailLoadCallback(MoneyDetailActivity a) {
            super();
            activity = a;
        }
    }
