package com.garsavia.ordersysapp.fragments;

import android.content.DialogInterface;

import com.garsavia.ordersysapp.api.ApiUtils;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * Sends the logout request after confirmation.
 */
class LogoutConfirmListener implements android.content.DialogInterface.OnClickListener {
    final LogoutClickListener parent;

    LogoutConfirmListener(LogoutClickListener logoutclicklistener) {
        parent = logoutclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        // Sends an empty userId if none is stored.
        ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET, ApiUtils.buildLogoutUrl(parent.fragment.prefs.getString("userId", "")), new LogoutResponseCallback(this));
    }
}
