/*
 * Handles the user message reply and caches the raw reply in preferences under
 * "user_message_content". The reply is first parsed into UserMessageResponseBean, so only text
 * that parses is stored, whatever its status. A parse error stores nothing and shows no message,
 * an empty reply does nothing, and a network failure shows a toast.
 */
package com.garsavia.ordersysapp.activity;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garsavia.ordersysapp.bean.UserMessageResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UserMessageSaveCallback extends RequestCallBack<String> {

        final MessageListActivity activity;

        public void onStart() {
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            if (!TextUtils.isEmpty(responseInfo.result)) {
                try {
                    UserMessageResponseBean bean = activity.mapper.readValue(responseInfo.result,
                            UserMessageResponseBean.class);
                    SharedPreferences.Editor e = activity.sp.edit();
                    // The raw string is stored rather than the bean, so readers of this key get
                    // the reply exactly as the server sent it.
                    e.putString("user_message_content", responseInfo.result);
                    e.commit();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            ToastUtils.showToast(activity, "无法连接网络，请稍候重试！");
        }

        UserMessageSaveCallback(MessageListActivity a) {
            super();
            activity = a;
        }
    }
