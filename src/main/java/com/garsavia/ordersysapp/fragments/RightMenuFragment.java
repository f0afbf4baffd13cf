package com.garsavia.ordersysapp.fragments;

import android.support.v4.app.Fragment;

/**
 * The (empty) right menu of LeftAndRightActivity.
 */
public class RightMenuFragment extends Fragment {
}
