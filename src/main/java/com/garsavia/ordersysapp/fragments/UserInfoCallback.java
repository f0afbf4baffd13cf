/*
 * Receives the user-profile reply for MyInfoFragment and fills the fragment's nickname, mobile,
 * level and point views. It also keeps mobile and mail in fragment fields for later screens.
 * Profile values are saved to preferences, and onFailure reads nickname and mobile back from there
 * so the screen still shows the last saved values. LogoutResponseCallback removes these same keys
 * on logout.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garsavia.ordersysapp.bean.UserInfoResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UserInfoCallback extends RequestCallBack<String> {
    final MyInfoFragment fragment;

    UserInfoCallback(MyInfoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // An empty body is ignored, and the views keep whatever they showed before.
        if (!TextUtils.isEmpty(responseInfo.result)) {
            try {
                UserInfoResponseBean response = fragment.jsonMapper.readValue(responseInfo.result, UserInfoResponseBean.class);
                fragment.nicknameView.setText(response.getData().getNickname());
                fragment.mobileView.setText("\u624B\u673A\u53F7\uFF1A" + response.getData().getMobile());
                fragment.mobileNo = response.getData().getMobile();
                fragment.mail = response.getData().getMail();
                fragment.levelView.setText(response.getData().getLevel());
                // An empty level is replaced by a fixed label instead of leaving the view blank.
                if (TextUtils.isEmpty(response.getData().getLevel()))
                    fragment.levelView.setText("\u65E0\u7EA7\u522B");
                else
                    fragment.levelView.setText(response.getData().getLevel());
                // An empty point value shows the label followed by 0; otherwise the value follows
                // the same label prefix.
                if (TextUtils.isEmpty(response.getData().getPoint()))
                    fragment.pointView.setText("\u79EF\u5206\uFF1A0");
                else
                    fragment.pointView.setText("\u79EF\u5206\uFF1A" + response.getData().getPoint());
                SharedPreferences.Editor editor = fragment.prefs.edit();
                editor.putString("nickname", response.getData().getNickname());
                editor.putString("idcard", response.getData().getIdCard());
                editor.putString("name", response.getData().getName());
                editor.putString("alipay", response.getData().getAlipayAccount());
                editor.putString("mobile", response.getData().getMobile());
                // commit writes synchronously before returning.
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
                // Parse failures or a missing data object end here. Views that were set before the
                // failure keep their new text.
                ToastUtils.showToast(fragment.getActivity(), "处理异常！");
            }
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Falls back to values saved by an earlier successful reply; with none saved, the defaults
        // are empty.
        fragment.nicknameView.setText(fragment.prefs.getString("nickname", ""));
        fragment.mobileView.setText("\u624B\u673A\u53F7\uFF1A" + fragment.prefs.getString("mobile", ""));
        ToastUtils.showToast(fragment.getActivity(), "\u65E0\u6CD5\u8FDE\u63A5\u7F51\u7EDC\uFF0C\u8BF7\u7A0D\u5019\u91CD\u8BD5\uFF01");
    }
}
