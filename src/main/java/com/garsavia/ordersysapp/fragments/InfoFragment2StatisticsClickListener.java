/*
 * Click handler for MyInfoFragment2 that opens MyStatisticsActivity directly, with no network
 * check, using the fragment's host activity as the intent's context.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.view.View;

import com.garsavia.ordersysapp.activity.MyStatisticsActivity;

class InfoFragment2StatisticsClickListener implements android.view.View.OnClickListener {
    final MyInfoFragment2 fragment;

    InfoFragment2StatisticsClickListener(MyInfoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), MyStatisticsActivity.class);
        fragment.startActivity(intent);
    }
}
