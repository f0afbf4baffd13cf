/*
 * Click handler for MyInfoFragment that opens AboutInfoActivity, using the fragment's host
 * activity as the intent's context and with no network check.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.view.View;

import com.garsavia.ordersysapp.activity.AboutInfoActivity;

class AboutClickListener implements android.view.View.OnClickListener {
    /**
     * Fragment that supplies both the context and the startActivity call.
     */
    final MyInfoFragment fragment;

    AboutClickListener(MyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), AboutInfoActivity.class);
        fragment.startActivity(intent);
    }
}
