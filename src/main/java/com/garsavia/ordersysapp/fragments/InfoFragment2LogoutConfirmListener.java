/*
 * Positive-button handler of the MyInfoFragment2 logout dialog that closes the dialog and then
 * sends the logout GET request.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.DialogInterface;

import com.garsavia.ordersysapp.api.ApiUtils;
import com.lidroid.xutils.http.client.HttpRequest;

class InfoFragment2LogoutConfirmListener implements android.content.DialogInterface.OnClickListener {
    final InfoFragment2LogoutClickListener parent;

    InfoFragment2LogoutConfirmListener(InfoFragment2LogoutClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The user id is read from the fragment's preferences at click time, and the reply goes to
        // a LogoutCallback built around this listener.
        ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET, ApiUtils.buildLogoutUrl(parent.fragment.prefs.getString("userId", "")), new LogoutCallback(this));
    }
}
