/*
 * On click, sends a GET built from the stored userId and the nickname field's current text. The
 * reply goes to NickNameSaveCallback, which reaches the screen through this listener's activity
 * field. userId falls back to an empty string when none is stored.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

import com.garsavia.ordersysapp.api.ApiUtils;
import com.lidroid.xutils.http.client.HttpRequest;

class NickNameSaveClickListener implements View.OnClickListener {

    final MyInfoNickNameActivity activity;

    NickNameSaveClickListener(MyInfoNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET,
                ApiUtils.buildNickNameUpdateUrl(activity.sp.getString("userId", ""),
                        activity.nicknameInput.getText().toString()),
                new NickNameSaveCallback(this));
    }
}
