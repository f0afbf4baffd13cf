/*
 * Click handler that, on any click of the view it is attached to, asks the owning
 * MainFrameFragment to show its region popup.
 */
package com.garsavia.ordersysapp.fragments;

import android.view.View;

class MainFrameClickListener implements View.OnClickListener {
    final MainFrameFragment owner;

    MainFrameClickListener(MainFrameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.showRegionPopup();
    }
}
