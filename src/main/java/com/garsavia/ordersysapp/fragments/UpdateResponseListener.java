/*
 * Receives the result of the manual update check from UmengUpdateAgent and reacts to it, using the
 * MyInfoFragment reached through UpdateCheckClickListener.
 */
package com.garsavia.ordersysapp.fragments;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateResponseListener implements UmengUpdateListener {
    final UpdateCheckClickListener parent;

    UpdateResponseListener(UpdateCheckClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onUpdateReturned(int status, UpdateResponse response) {
        // 0: a newer version is available, 1: already up to date
        switch (status) {
            case 0:
                // The response is handed back to the agent together with the host activity.
                UmengUpdateAgent.a(parent.fragment.getActivity(), response);
                break;
            case 1:
                // Shows a short toast and nothing else.
                Toast.makeText(parent.fragment.getActivity(), "\u5F53\u524D\u4E3A\u6700\u65B0\u7248\u672C", Toast.LENGTH_SHORT).show();
                break;
            // Any other status code is ignored, so no message appears.
            default:
                break;
        }
    }
}
