/*
 * Loads one order's detail into JianghuDetailActivity from an HTTP reply. onStart shows a progress
 * dialog that both result callbacks dismiss. An empty body, a status other than "0" or any
 * exception ends in a toast. A "0" reply is cached under the order number with flag "01" and fills
 * the header fields. It also records engineerId for OpenEngineerDetailClickListener and shows or
 * hides the two appraise sections before refreshing their lists.
 */
package com.garsavia.ordersysapp.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.JHDetailResponseBean;
import com.garsavia.ordersysapp.bean.SaveOffLineJsonBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

class JianghuDetailCallBack extends RequestCallBack<String> {
    JianghuDetailCallBack(final JianghuDetailActivity owner) {
        this.owner = owner;
    }

    final JianghuDetailActivity owner;

    @Override
    public void onStart() {
        owner.progressDialog = ProgressDialog.show(owner, "", "正在加载，请稍候", true);

    }

    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        owner.progressDialog.dismiss();
        // TextUtils.isEmpty treats null and "" alike, so neither reaches the mapper.
        if (!TextUtils.isEmpty(responseInfo.result)) {
            try {
                final JHDetailResponseBean bean = owner.mapper.readValue(responseInfo.result, JHDetailResponseBean.class);
                if ("0".equals(bean.getStatus())) {
                    final SaveOffLineJsonBean offLine = new SaveOffLineJsonBean();
                    offLine.setOrderNumber(owner.orderNumber);
                    offLine.setJson(responseInfo.result);
                    offLine.setFlag("01");
                    // Old rows for this order number and flag "01" are deleted before the save, so
                    // this path keeps only the newest reply.
                    final List<SaveOffLineJsonBean> beans = owner.db.findAll(Selector.from(SaveOffLineJsonBean.class)
                            .where(WhereBuilder.b("orderNumber", "=", owner.orderNumber)
                                    .and( "flag", "=",
                                            "01")));
                    if (beans != null && beans.size() > 0) {
                        owner.db.deleteAll(beans);
                    }
                    owner.db.saveOrUpdate(offLine);

                    owner.orderNumberView.setText("服务内容：  " + bean.getData().getServiceName());
                    owner.locationView.setText(bean.getData().getLocation());
                    owner.employerNameView.setText(bean.getData().getEmployName());
                    owner.orderTimeView.setText("发布时间："+bean.getData().getPublishTime());
                    owner.orderStateView.setText(bean.getData().getOrderStateName());
                    owner.priceView.setText("￥"+bean.getData().getPrice());
                    owner.serviceStartTimeView.setText("工程师：" + bean.getData().getEngineerName());
                    // Stored on the owner so that a later click on the engineer opens the detail
                    // page for this id.
                    owner.engineerId = bean.getData().getEngineerId();
                    owner.serviceTimeView.setText(bean.getData().getServiceTime());

                    owner.bitmapUtils.display(owner.orderImage, bean.getData().getImg());
                    // After this line detailDesc is never null. The view shows "暂无" for null or
                    // empty text and the half-width form of the text otherwise.
                    owner.detailDesc = bean.getData().getDetailDesc() == null ? ""
                            : bean.getData().getDetailDesc();
                    if(TextUtils.isEmpty(bean.getData().getDetailDesc())){
                        owner.detailDescView.setText("暂无");
                    }else {
                        owner.detailDescView.setText(ApiUtils.toHalfWidth(bean.getData().getDetailDesc()));
                    }
                    // A section is shown only when its appraise object and that object's comment
                    // item list are both non-null. Its items are then appended to the owner's list
                    // backing that section's adapter.
                    if(bean.getData().getEngineerAppraise()!=null&&bean.getData().getEngineerAppraise().getCommentItemList()!=null){
                        owner.clientText1View.setText(bean.getData().getEngineerAppraise().getCommentDetail());
                        owner.engineerCommentLayout.setVisibility(View.VISIBLE);
                        owner.engineerComments.addAll(bean.getData().getEngineerAppraise().getCommentItemList());
                    }else{
                        owner.engineerCommentLayout.setVisibility(View.GONE);
                    }
                    if(bean.getData().getPublishAppraise()!=null&&bean.getData().getPublishAppraise().getCommentItemList()!=null){
                        owner.clientText2View.setText(bean.getData().getPublishAppraise().getCommentDetail());
                        owner.publishCommentLayout.setVisibility(View.VISIBLE);
                        owner.publishComments.addAll(bean.getData().getPublishAppraise().getCommentItemList());
                    }else{
                        owner.publishCommentLayout.setVisibility(View.GONE);
                    }
                    // isShown is true only if the view and every ancestor are visible, so the
                    // title and divider are hidden when neither section is on screen, including
                    // when a parent is hidden.
                    if(!owner.engineerCommentLayout.isShown()&&!owner.publishCommentLayout.isShown()){
                        owner.incomeTitleView.setVisibility(View.GONE);
                        owner.divider.setVisibility(View.GONE);
                    }else if(owner.engineerCommentLayout.isShown()){
                        owner.publishCommentLayout.isShown();
                    }
                    // Each adapter is notified before its list height is adjusted, the engineer
                    // list first and then the publish list.
                    owner.engineerAdapter.notifyDataSetChanged();
                    owner.adjustEngineerListHeight(owner.engineerListView);

                    owner.publishAdapter.notifyDataSetChanged();
                    owner.adjustPublishListHeight(owner.publishListView);

                } else {
                    ToastUtils.showToast(owner, bean.getMessage());
                }
            } catch (final Exception e) {
                // A failure after the cache save leaves the new reply stored even though the
                // screen may be only partly filled.
                e.printStackTrace();
                ToastUtils.showToast(owner, "操作失败！");
            }
        } else {
            ToastUtils.showToast(owner, "获取失败！");
        }
    }

    @Override
    public void onFailure(final HttpException error, final String msg) {
        owner.progressDialog.dismiss();

        ToastUtils.showToast(owner, "详情获取失败，请检查网络！");

    }
}
