/*
 * Handles the reply to the change request sent from ForgetSubmitClickListener and reaches the
 * screen through owner.activity. onStart shows a progress dialog that onSuccess and onFailure
 * dismiss. Status "0" shows the server's result text, closes the screen and plays the slide-out
 * animation. Otherwise the first listed server error is shown, or the general message when no
 * errors are listed.
 */
package com.garsavia.ordersysapp.activity;

import android.app.ProgressDialog;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ModifyCallBack extends RequestCallBack<String> {
    ModifyCallBack(final ForgetSubmitClickListener owner) {
        this.owner = owner;
    }

    final ForgetSubmitClickListener owner;

    @Override
    public void onStart() {
        owner.activity.progressDialog = ProgressDialog.show(owner.activity, "", "正在修改，请稍候", true);
    }

    @Override
    public void onLoading(final long total, final long current,
                          final boolean isUploading) {

    }

    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        owner.activity.progressDialog.dismiss();
        try {
            final ResultResponseBean bean = owner.activity.mapper.readValue(responseInfo.result, ResultResponseBean.class);
            if ("0".equals(bean.getStatus())) {
                ToastUtils.showToast(owner.activity, bean.getData().getResult());
                owner.activity.finish();
                // overridePendingTransition is called right after finish so that the exit uses
                // these two animations.
                owner.activity.overridePendingTransition(R.anim.push_right_in,
                        R.anim.out_to_right);
            }else {
                // A null error list and an empty one both fall back to the top-level message.
                if(bean.getErrorList()!=null&&bean.getErrorList().size()>0){
                    ToastUtils.showToast(owner.activity, bean.getErrorList().get(0).getMessage());
                }else{
                    ToastUtils.showToast(owner.activity, bean.getMessage());
                }
            }
        } catch (final Exception e) {
            // Parse errors and null fields in the reply end here with a generic failure toast.
            e.printStackTrace();
            ToastUtils.showToast(owner.activity, "修改失败！");
        }
    }

    @Override
    public void onFailure(final HttpException error, final String msg) {
        owner.activity.progressDialog.dismiss();
        ToastUtils.showToast(owner.activity, "修改失败，请检查网络！");
    }
}
