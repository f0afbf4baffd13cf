/*
 * Click handler for MyInfoFragment2 that opens AboutInfoActivity, with the fragment's host
 * activity as context and no network check.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.view.View;

import com.garsavia.ordersysapp.activity.AboutInfoActivity;

class InfoFragment2AboutClickListener implements android.view.View.OnClickListener {
    /**
     * Supplies both the context and the startActivity call.
     */
    final MyInfoFragment2 fragment;

    InfoFragment2AboutClickListener(MyInfoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), AboutInfoActivity.class);
        fragment.startActivity(intent);
    }
}
