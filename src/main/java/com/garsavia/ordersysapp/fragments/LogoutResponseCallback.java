/*
 * Handles the server reply to the MyInfoFragment logout request by clearing the local session and
 * returning to the login screen. It reaches the fragment through LogoutConfirmListener and then
 * LogoutClickListener, and uses the fragment's preferences, JSON mapper and dbUtils. A reply whose
 * status is not "0" keeps the session and shows the server message, and a network failure only
 * shows a toast. Any exception while handling a reply falls back to the same local cleanup and
 * redirect, so a malformed reply still logs the user out.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.text.TextUtils;

import com.garsavia.ordersysapp.activity.LoginActivity;
import com.garsavia.ordersysapp.bean.ApplyOrderBean;
import com.garsavia.ordersysapp.bean.JHResponseDataListBean;
import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.bean.SaveOffLineJsonBean;
import com.garsavia.ordersysapp.bean.UserMessageTypeBean;
import com.garsavia.ordersysapp.bean.UserMessageTypeResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class LogoutResponseCallback extends RequestCallBack<String> {
    final LogoutConfirmListener parent;

    LogoutResponseCallback(LogoutConfirmListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // A failed request leaves every stored key and table in place, so the user remains logged
        // in.
        ToastUtils.showToast(parent.parent.fragment.getActivity(), "\u65E0\u6CD5\u8FDE\u63A5\u7F51\u7EDC\uFF0C\u8BF7\u7A0D\u5019\u91CD\u8BD5\uFF01");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            // The stored message-type list is parsed first because it names the per-type keys to
            // delete. This must happen before user_message_type itself is removed further down.
            if (!TextUtils.isEmpty(parent.parent.fragment.prefs.getString("user_message_type", ""))) {
                parent.parent.fragment.messageTypeResponse = parent.parent.fragment.jsonMapper.readValue(parent.parent.fragment.prefs.getString("user_message_type", ""), UserMessageTypeResponseBean.class);
                parent.parent.fragment.messageTypes = parent.parent.fragment.messageTypeResponse.getData();
            } else {
                // When nothing is stored, an empty list means no per-type keys are removed.
                parent.parent.fragment.messageTypeResponse = new UserMessageTypeResponseBean();
                parent.parent.fragment.messageTypes = new ArrayList<>();
            }
            ResultResponseBean response = parent.parent.fragment.jsonMapper.readValue(responseInfo.result, ResultResponseBean.class);
            if ("0".equals(response.getStatus())) {
                // A flag other than "1" shows the server's result text as a toast, but logout
                // still proceeds.
                if (!"1".equals(response.getData().getFlag()))
                    ToastUtils.showToast(parent.parent.fragment.getActivity(), response.getData().getResult());
                // Each removal is committed synchronously on its own editor before the next key is
                // touched.
                parent.parent.fragment.prefs.edit().remove("user_complete").commit();
                parent.parent.fragment.prefs.edit().remove("userId").commit();
                parent.parent.fragment.prefs.edit().remove("userRole").commit();
                parent.parent.fragment.prefs.edit().remove("userQuery").commit();
                parent.parent.fragment.prefs.edit().remove("user_message_content").commit();
                parent.parent.fragment.prefs.edit().remove("nickname").commit();
                parent.parent.fragment.prefs.edit().remove("mobile").commit();
                parent.parent.fragment.prefs.edit().remove("name").commit();
                parent.parent.fragment.prefs.edit().remove("idcard").commit();
                parent.parent.fragment.prefs.edit().remove("alipay").commit();
                parent.parent.fragment.prefs.edit().remove("Statistics").commit();
                // Each type code yields one key; for example, codes A and B remove
                // user_message_type_A and user_message_type_B.
                for (UserMessageTypeBean messageType : parent.parent.fragment.messageTypes)
                    parent.parent.fragment.prefs.edit().remove("user_message_type_" + messageType.getMessageTypeCode()).commit();

                parent.parent.fragment.prefs.edit().remove("user_message_type").commit();
                parent.parent.fragment.prefs.edit().remove("user_message_time").commit();
                // Clears the three locally cached tables. A DbException here jumps to the catch
                // block, which repeats the cleanup.
                parent.parent.fragment.dbUtils.deleteAll(ApplyOrderBean.class);
                parent.parent.fragment.dbUtils.deleteAll(JHResponseDataListBean.class);
                parent.parent.fragment.dbUtils.deleteAll(SaveOffLineJsonBean.class);
                Intent intent = new Intent(parent.parent.fragment.getActivity(), LoginActivity.class);
                parent.parent.fragment.startActivity(intent);
                // Finishing the host activity keeps Back from returning to the logged-in screens.
                parent.parent.fragment.getActivity().finish();
            } else {
                // The session keys and tables stay untouched on this path.
                ToastUtils.showToast(parent.parent.fragment.getActivity(), response.getMessage());
            }
        } catch (Exception e) {
            // Reached on parse errors, a missing data object or database errors, possibly after
            // some keys were already removed; removing a key that is already gone has no further
            // effect.
            e.printStackTrace();
            parent.parent.fragment.prefs.edit().remove("userId").commit();
            parent.parent.fragment.prefs.edit().remove("userRole").commit();
            parent.parent.fragment.prefs.edit().remove("userQuery").commit();
            parent.parent.fragment.prefs.edit().remove("user_message_content").commit();
            parent.parent.fragment.prefs.edit().remove("nickname").commit();
            parent.parent.fragment.prefs.edit().remove("mobile").commit();
            parent.parent.fragment.prefs.edit().remove("name").commit();
            parent.parent.fragment.prefs.edit().remove("idcard").commit();
            parent.parent.fragment.prefs.edit().remove("alipay").commit();
            parent.parent.fragment.prefs.edit().remove("Statistics").commit();
            // messageTypes may still be null if the failure happened before or while it was
            // assigned.
            if (parent.parent.fragment.messageTypes != null) {
                for (UserMessageTypeBean messageType : parent.parent.fragment.messageTypes)
                    parent.parent.fragment.prefs.edit().remove("user_message_type_" + messageType.getMessageTypeCode()).commit();

            }
            parent.parent.fragment.prefs.edit().remove("user_complete").commit();
            parent.parent.fragment.prefs.edit().remove("user_message_type").commit();
            parent.parent.fragment.prefs.edit().remove("user_message_time").commit();
            // Table deletion has its own try, so a database failure cannot block the redirect
            // below.
            try {
                parent.parent.fragment.dbUtils.deleteAll(ApplyOrderBean.class);
                parent.parent.fragment.dbUtils.deleteAll(JHResponseDataListBean.class);
                parent.parent.fragment.dbUtils.deleteAll(SaveOffLineJsonBean.class);
            } catch (DbException dbException) {
                dbException.printStackTrace();
            }
            Intent intent = new Intent(parent.parent.fragment.getActivity(), LoginActivity.class);
            parent.parent.fragment.startActivity(intent);
            parent.parent.fragment.getActivity().finish();
        }
    }
}
