/*
 * Stores the message type list returned by the server and resets a time entry for each type. The
 * raw JSON is put under user_message_type, the body is parsed, and for every type code a key
 * user_message_time_<code> is set to "0" before a single commit.
 */
package com.garsavia.ordersysapp.activity;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garsavia.ordersysapp.bean.UserMessageTypeBean;
import com.garsavia.ordersysapp.bean.UserMessageTypeResponseBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class MessageTypeCallback extends RequestCallBack<String> {

    final OrderBaseActivity activity;

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        boolean isEmpty = TextUtils.isEmpty(responseInfo.result);
        try {
            // An empty or null body leaves the preferences untouched.
            if (!isEmpty) {
                SharedPreferences.Editor editor = activity.sp.edit();
                editor.putString("user_message_type", responseInfo.result);
                // If parsing throws, control jumps to the catch before commit, so neither the raw
                // body nor any time key is written.
                UserMessageTypeResponseBean responseBean = activity.mapper
                        .readValue(responseInfo.result,
                                UserMessageTypeResponseBean.class);
                for (UserMessageTypeBean type : responseBean
                        .getData()) {
                    // For example, a type code 3 produces the key user_message_time_3 with the
                    // value "0".
                    editor.putString("user_message_time_"
                            + type.getMessageTypeCode(), "0");
                }
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    MessageTypeCallback(final OrderBaseActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Failures are ignored; previously stored types and times are kept.
     */
    @Override
    public void onFailure(HttpException error, String msg) {

    }
}
