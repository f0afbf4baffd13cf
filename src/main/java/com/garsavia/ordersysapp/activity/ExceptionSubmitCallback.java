/*
 * Handles the reply to the order exception submission sent by ExceptionSubmitListener, and reaches
 * the screen through that listener's activity field. onStart disables the submit button so it
 * cannot be pressed again while the request runs, and both onSuccess and onFailure make it
 * clickable again before anything else. A status of "0" shows the server's result text, sets
 * result code 990 and closes the screen; any other status shows an error message from the reply.
 */
package com.garsavia.ordersysapp.activity;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ExceptionSubmitCallback extends RequestCallBack<String> {

    final ExceptionSubmitListener outer;

    ExceptionSubmitCallback(final ExceptionSubmitListener outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Re-enabled first so the user can press submit again after the failure toast.
        outer.activity.detailRightButton.setClickable(true);
        ToastUtils.showToast(outer.activity, "无法连接网络，请稍候重试！");
    }

    @Override
    public void onStart() {
        super.onStart();
        outer.activity.detailRightButton.setClickable(false);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        outer.activity.detailRightButton.setClickable(true);
        try {
            ResultResponseBean responseBean = outer.activity.mapper
                    .readValue(responseInfo.result,
                            ResultResponseBean.class);
            // Status is compared as a string, so a null status falls into the error branch.
            if ("0".equals(responseBean.getStatus())) {
                ToastUtils.showToast(outer.activity, responseBean.getData()
                        .getResult());
                // The result code is set before finish so the calling activity receives it.
                outer.activity.setResult(990);
                outer.activity.finish();
                outer.activity.overridePendingTransition(R.anim.push_right_in,
                        R.anim.out_to_right);
            } else {
                // The first entry of a non-empty error list is shown in preference to the
                // top-level message.
                if (responseBean.getErrorList() != null
                        && responseBean.getErrorList().size() > 0) {
                    ToastUtils.showToast(outer.activity, responseBean
                            .getErrorList().get(0).getMessage());
                } else {
                    ToastUtils.showToast(outer.activity,
                            responseBean.getMessage());
                }
            }
        } catch (Exception e) {
            // An empty or unreadable reply is reported; the button is already clickable again.
            e.printStackTrace();
            ToastUtils.showToast(outer.activity, "操作失败！");
        }
    }
}
