/*
 * Handles the server's reply to a logout request, reaching the fragment through
 * owner.parent.fragment. It first reloads the cached message-type list from the
 * "user_message_type" preference so the per-type keys can be named, then parses the reply. Status
 * "0" with flag "1" clears the session keys and replaces the screen with LoginActivity; any other
 * reply only shows a toast. An exception along the way also clears the session and goes to login,
 * while a network failure keeps the user signed in.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.text.TextUtils;

import com.garsavia.ordersysapp.activity.LoginActivity;
import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.bean.UserMessageTypeBean;
import com.garsavia.ordersysapp.bean.UserMessageTypeResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class LogoutCallback extends RequestCallBack<String> {

	final InfoFragment2LogoutConfirmListener owner;

	LogoutCallback(final InfoFragment2LogoutConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {

		try {
			// An absent cache yields an empty bean and an empty list, so no per-type keys are
			// removed later.
			if (!TextUtils.isEmpty(owner.parent.fragment.prefs.getString(
					"user_message_type", ""))) {
				owner.parent.fragment.messageTypeResponse = owner.parent.fragment.jsonMapper
						.readValue(owner.parent.fragment.prefs.getString(
								"user_message_type", ""),
								UserMessageTypeResponseBean.class);
				owner.parent.fragment.messageTypes = owner.parent.fragment.messageTypeResponse
						.getData();
			} else {
				owner.parent.fragment.messageTypeResponse = new UserMessageTypeResponseBean();
				owner.parent.fragment.messageTypes = new ArrayList<UserMessageTypeBean>();
			}
			ResultResponseBean response = owner.parent.fragment.jsonMapper.readValue(
					responseInfo.result, ResultResponseBean.class);

			if ("0".equals(response.getStatus())) {
				if ("1".equals(response.getData().getFlag())) {

					// Each key is removed and committed on its own. A message type with code 2 has
					// its key stored as user_message_type_2.
					owner.parent.fragment.prefs.edit().remove("userId").commit();
					owner.parent.fragment.prefs.edit().remove("userRole").commit();
					owner.parent.fragment.prefs.edit().remove("userQuery").commit();
					owner.parent.fragment.prefs.edit()
							.remove("user_message_content").commit();
					// A null messageTypes list throws here and lands in the catch, which repeats
					// this cleanup with a null check.
					for (UserMessageTypeBean item : owner.parent.fragment.messageTypes) {
						owner.parent.fragment.prefs.edit()
								.remove("user_message_type_"+item.getMessageTypeCode()).commit();
					}
					owner.parent.fragment.prefs.edit()
							.remove("user_message_type").commit();
					owner.parent.fragment.prefs.edit().remove("user_message_time")
							.commit();

					ToastUtils.showToast(owner.parent.fragment.getActivity(), "退出成功");

					Intent intent = new Intent(owner.parent.fragment.getActivity(),
							LoginActivity.class);
					owner.parent.fragment.startActivity(intent);
					// finish() takes the current activity off the stack, so Back does not return
					// to the signed-in screen.
					owner.parent.fragment.getActivity().finish();
				} else {
					ToastUtils.showToast(owner.parent.fragment.getActivity(), "退出失败");
				}
			} else {
				ToastUtils.showToast(owner.parent.fragment.getActivity(),
						response.getMessage());
			}

		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.showToast(owner.parent.fragment.getActivity(), "操作失败！");

			owner.parent.fragment.prefs.edit().remove("userId").commit();
			owner.parent.fragment.prefs.edit().remove("userRole").commit();
			owner.parent.fragment.prefs.edit().remove("userQuery").commit();
			owner.parent.fragment.prefs.edit()
					.remove("user_message_content").commit();
			// messageTypes can still be null here when reading the cached types failed before it
			// was assigned.
			if (owner.parent.fragment.messageTypes != null) {
				for (UserMessageTypeBean item : owner.parent.fragment.messageTypes) {
					owner.parent.fragment.prefs.edit()
							.remove("user_message_type_"+item.getMessageTypeCode()).commit();
				}
			}
			owner.parent.fragment.prefs.edit()
					.remove("user_message_type").commit();
			owner.parent.fragment.prefs.edit().remove("user_message_time").commit();

			Intent intent = new Intent(owner.parent.fragment.getActivity(),
					LoginActivity.class);
			owner.parent.fragment.startActivity(intent);
			owner.parent.fragment.getActivity().finish();

		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// A network failure only shows a toast; no session key is removed.
		ToastUtils.showToast(owner.parent.fragment.getActivity(), "退出失败");
	}

}
