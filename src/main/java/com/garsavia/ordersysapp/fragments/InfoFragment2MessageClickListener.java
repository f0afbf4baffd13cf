/*
 * Click handler for MyInfoFragment2 that opens MessageListActivity directly, with no network
 * check, using the fragment's host activity as context.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.view.View;

import com.garsavia.ordersysapp.activity.MessageListActivity;

class InfoFragment2MessageClickListener implements android.view.View.OnClickListener {
    final MyInfoFragment2 fragment;

    InfoFragment2MessageClickListener(MyInfoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), MessageListActivity.class);
        fragment.startActivity(intent);
    }
}
