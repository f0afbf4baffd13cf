/*
 * Sends the GET built by ApiUtils.buildUpdateAllMessageReadUrl for the userId stored in
 * MessageListActivity's preferences, using an empty string when none is stored.
 * MessageRefreshRequestCallback handles the reply and reloads the message lists.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

import com.lidroid.xutils.http.client.HttpRequest;
import com.garsavia.ordersysapp.api.ApiUtils;

class MessageRefreshClickListener implements View.OnClickListener {
    final MessageListActivity messageListActivity;

    MessageRefreshClickListener(MessageListActivity messageListActivity) {
        this.messageListActivity = messageListActivity;
    }

    @Override
    public void onClick(View view) {
        ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET,
                ApiUtils.buildUpdateAllMessageReadUrl(this.messageListActivity.sp.getString("userId", "")),
                new MessageRefreshRequestCallback(this));
    }
}
