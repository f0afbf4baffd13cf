/*
 * Click handler for MyInfoFragment that opens MessageListActivity unconditionally, with no network
 * check.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.view.View;

import com.garsavia.ordersysapp.activity.MessageListActivity;

class MessageIntentClickListener implements android.view.View.OnClickListener {
    final MyInfoFragment fragment;

    MessageIntentClickListener(MyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // setClass on an empty intent targets the same component as the two-argument constructor
        // used in the other listeners.
        intent.setClass(fragment.getActivity(), MessageListActivity.class);
        fragment.startActivity(intent);
    }
}
