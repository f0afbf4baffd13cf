/*
 * Click handler that starts MessageListActivity, using the owner's activity as the Intent context
 * and the owner fragment to launch it.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.garsavia.ordersysapp.activity.MessageListActivity;

/**
 * Opens the message list from MainFrameFragment and MainFrameFragment2, with no extras.
 */
class MessageClickListener implements View.OnClickListener {

    final Fragment owner;

    MessageClickListener(Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent();
        // owner.getActivity() is null once the fragment is detached, so this relies on the click
        // arriving while the fragment is still attached.
        it.setClass(owner.getActivity(), MessageListActivity.class);
        owner.startActivity(it);
    }
}
