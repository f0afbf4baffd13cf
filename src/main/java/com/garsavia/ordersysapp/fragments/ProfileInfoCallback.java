/*
 * Fills MyInfoFragment2's profile views from the user-info reply, keeps the mobile number and mail
 * in fields, and stores the nickname in preferences. The status field is not read, so any parsed
 * body with data is shown.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garsavia.ordersysapp.bean.UserInfoResponseBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ProfileInfoCallback extends RequestCallBack<String> {

	final MyInfoFragment2 fragment;

	ProfileInfoCallback(final MyInfoFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// An empty body leaves the views as they were.
		if (!TextUtils.isEmpty(responseInfo.result)) {
			try {
				UserInfoResponseBean response = fragment.jsonMapper
						.readValue(responseInfo.result,
								UserInfoResponseBean.class);

				fragment.nicknameView.setText(response.getData().getNickname());
				fragment.mobileView.setText("手机："
						+ response.getData().getMobile());
				fragment.mobileNo = response.getData().getMobile();
				fragment.mailView.setText("邮箱：" + response.getData().getMail());
				fragment.mail = response.getData().getMail();
				fragment.levelView.setText(response.getData().getLevel());
				fragment.pointView.setText("积分："
						+ response.getData().getPoint());

				SharedPreferences.Editor editor = fragment.prefs.edit();
				editor.putString("nickname", response.getData().getNickname());
				editor.commit();

			} catch (Exception e) {
				// An exception stops partway: views set before it keep their new text, and the
				// nickname may not be saved.
				e.printStackTrace();
			}
		}
	}

	/**
	 * A network failure leaves the screen unchanged.
	 */
	@Override
	public void onFailure(HttpException error, String msg) {

	}
}
