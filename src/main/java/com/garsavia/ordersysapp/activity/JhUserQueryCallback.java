/*
 * Caches the raw body of a successful request under the JHUserQuery preference key without parsing
 * it, and shows a network error toast on failure.
 */
package com.garsavia.ordersysapp.activity;

import android.content.SharedPreferences;

import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class JhUserQueryCallback extends RequestCallBack<String> {

    final OrderBaseActivity activity;

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        SharedPreferences.Editor editor = activity.sp.edit();
        // The body is stored as is, even if empty, and each success overwrites the previous value.
        editor.putString("JHUserQuery", responseInfo.result);
        editor.commit();

    }

    JhUserQueryCallback(final OrderBaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtils.showToast(activity, "无法连接网络，请稍候重试！");
    }
}
