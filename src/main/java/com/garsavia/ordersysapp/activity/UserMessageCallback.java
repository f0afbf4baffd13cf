/*
 * Caches the latest user message reply: the raw JSON goes under user_message_content and the time
 * taken from its data goes under user_message_time.
 */
package com.garsavia.ordersysapp.activity;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garsavia.ordersysapp.bean.UserMessageResponseBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UserMessageCallback extends RequestCallBack<String> {

    final OrderBaseActivity activity;

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        boolean isEmpty = TextUtils.isEmpty(responseInfo.result);
        // Empty or null bodies are skipped.
        if (!isEmpty) {
            try {
                UserMessageResponseBean responseBean = activity.mapper
                        .readValue(responseInfo.result,
                                UserMessageResponseBean.class);
                // The editor is created only after parsing succeeds, so a malformed body writes
                // nothing.
                SharedPreferences.Editor editor = activity.sp.edit();
                editor.putString("user_message_content", responseInfo.result);
                // A reply without data throws here before commit, so neither key is written.
                editor.putString("user_message_time", responseBean.getData()
                        .getTime());
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    UserMessageCallback(final OrderBaseActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Failures are ignored, and the previously cached message stays.
     */
    @Override
    public void onFailure(HttpException error, String msg) {

    }
}
