package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.view.View;

import com.garsavia.ordersysapp.activity.MessageListActivity;

/**
 * Opens the message list from MainFrameFragment2, with no extras.
 */
class MainFrame2MessageClickListener implements View.OnClickListener {

    final MainFrameFragment2 owner;

    MainFrame2MessageClickListener(MainFrameFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent();
        it.setClass(owner.getActivity(), MessageListActivity.class);
        owner.startActivity(it);
    }
}
