/*
 * Click handler for MyInfoFragment that opens MyCapitalActivity, first showing a toast when the
 * fragment reports no network.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.view.View;

import com.garsavia.ordersysapp.activity.MyCapitalActivity;
import com.garsavia.ordersysapp.util.ToastUtils;

class CapitalClickListener implements android.view.View.OnClickListener {
    final MyInfoFragment fragment;

    CapitalClickListener(MyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The toast does not stop navigation: MyCapitalActivity is started whether or not the
        // network check passes.
        if (!fragment.isNetworkAvailable())
            ToastUtils.showToast(fragment.getActivity(), "\u65E0\u6CD5\u8FDE\u63A5\u7F51\u7EDC\uFF0C\u8BF7\u7A0D\u5019\u91CD\u8BD5\uFF01");
        Intent intent = new Intent(fragment.getActivity(), MyCapitalActivity.class);
        fragment.startActivity(intent);
    }
}
