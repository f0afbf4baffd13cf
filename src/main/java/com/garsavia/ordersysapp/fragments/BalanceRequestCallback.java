/*
 * Fetches the account balance for MyInfoFragment and drives its progress bar and status text.
 * onStart shows the spinner with a "fetching" message. onSuccess parses the reply, caches the
 * balance in the fragment's prefs under "money" and displays it. onFailure falls back to that
 * cached value. Because both paths use the same "money" key, a balance stored by an earlier
 * success is still shown after a later failed request.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class BalanceRequestCallback extends RequestCallBack<String> {
	final MyInfoFragment fragment;

	BalanceRequestCallback(MyInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		super.onStart();
		fragment.progressBar.setVisibility(View.VISIBLE);
		fragment.mailTxtView.setVisibility(View.VISIBLE);
		fragment.mailTxtView.setText("获取中……");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (!TextUtils.isEmpty(responseInfo.result)) {
			try {
				fragment.progressBar.setVisibility(View.GONE);
				fragment.mailTxtView.setVisibility(View.GONE);
				ResultResponseBean balanceResponseBean = fragment.jsonMapper
						.readValue(responseInfo.result,
								ResultResponseBean.class);
				// Only status "0" stores and shows a balance; any other status leaves the status
				// text hidden and prefs untouched.
				if ("0".equals(balanceResponseBean.getStatus())) {
					SharedPreferences.Editor editor = fragment.prefs.edit();
					editor.putString("money", balanceResponseBean
							.getData().getMoney());
					editor.commit();
					// The shown value is read back from prefs, which commit has already written,
					// rather than taken from the bean.
					fragment.mailView.setText("账户余额：￥" + fragment.prefs.getString("money", ""));
				}
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtils.showToast(fragment.getActivity(), "处理异常！");
			}

		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		fragment.progressBar.setVisibility(View.GONE);
		// With no cached balance there is nothing to fall back to, so the failure text stays
		// visible in place of an amount.
		if (TextUtils.isEmpty(fragment.prefs.getString("money", ""))) {
			fragment.mailTxtView.setText("获取失败");
		} else {
			fragment.mailView.setText("账户余额：￥" + fragment.prefs.getString("money", ""));
			fragment.mailTxtView.setVisibility(View.GONE);
		}
		ToastUtils.showToast(fragment.getActivity(),
				"无法连接网络，请稍候重试！");
		fragment.mailTxtView
				.setOnClickListener(new BalanceRetryClickListener(this));
	}

}
