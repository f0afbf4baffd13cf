/*
 * Parcelable creator that rebuilds a saved sliding-menu state by handing the parcel to its
 * constructor, and allocates arrays of the requested size.
 */
package com.garsavia.ordersysapp.sliding.lib;

import android.os.Parcel;
import android.os.Parcelable;

/** SavedState Parceller. */
class SavedStateCreator implements Parcelable.Creator<SlidingMenu.SavedState> {
    @Override
    public SlidingMenu.SavedState createFromParcel(final Parcel in) {
        return new SlidingMenu.SavedState(in);
    }

    @Override
    public SlidingMenu.SavedState[] newArray(final int size) {
        return new SlidingMenu.SavedState[size];
    }
}
