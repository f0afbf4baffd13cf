/*
 * Caches the user query reply under userQuery. When the callback was built with goToMain, it then
 * calls the activity's saveMessageType and getUserAllMessage, opens MainFrameActivity and finishes
 * the current screen.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.content.SharedPreferences;

import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UserQueryCallback extends RequestCallBack<String> {

    private final boolean goToMain;

    final OrderBaseActivity activity;

    UserQueryCallback(final OrderBaseActivity activity, final boolean goToMain) {
        super();
        this.activity = activity;
        this.goToMain = goToMain;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        SharedPreferences.Editor editor = activity.sp.edit();
        editor.putString("userQuery", responseInfo.result);
        editor.commit();
        // With goToMain false, only the cache is updated and the screen stays.
        if (goToMain) {
            activity.saveMessageType();
            activity.getUserAllMessage();
            Intent intent = new Intent();
            intent.setClass(activity, MainFrameActivity.class);
            activity.startActivity(intent);
            // Finishing removes the current screen, so going back from the main frame does not
            // return to it.
            activity.finish();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtils.showToast(activity, "无法连接网络，请稍候重试！");
    }
}
