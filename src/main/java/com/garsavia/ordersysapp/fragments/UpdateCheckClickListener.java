/*
 * Click handler for MyInfoFragment that starts a manual update check through UmengUpdateAgent when
 * online, and only shows a toast when offline.
 */
package com.garsavia.ordersysapp.fragments;

import android.view.View;

import com.garsavia.ordersysapp.util.ToastUtils;
import com.umeng.update.UmengUpdateAgent;

class UpdateCheckClickListener implements android.view.View.OnClickListener {
    final MyInfoFragment fragment;

    UpdateCheckClickListener(MyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.isNetworkAvailable()) {
            UmengUpdateAgent.a((com.umeng.update.b) null);
            UmengUpdateAgent.c(false);
            UmengUpdateAgent.d(false);
            // The status of the check is delivered to UpdateResponseListener, which reaches the
            // fragment through this listener.
            UmengUpdateAgent.a(new UpdateResponseListener(this));
            UmengUpdateAgent.b(fragment.getActivity());
        } else {
            ToastUtils.showToast(fragment.getActivity(), "\u65E0\u6CD5\u8FDE\u63A5\u7F51\u7EDC\uFF0C\u8BF7\u7A0D\u5019\u91CD\u8BD5\uFF01");
        }
    }
}
