/*
 * Switches the bottom tabs of MainFrameActivity2. Each checked radio button replaces the
 * tabcontent container with a new fragment and moves tabHost to the matching tag: MyApplyFragment2
 * for "topic", MyInfoFragment2 for "picture" and CallInfoFragment for "follow".
 */
package com.garsavia.ordersysapp.activity;

import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.fragments.CallInfoFragment;
import com.garsavia.ordersysapp.fragments.MyApplyFragment2;
import com.garsavia.ordersysapp.fragments.MyInfoFragment2;

class MainFrame2CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final MainFrameActivity2 mainFrameActivity;

    MainFrame2CheckedChangeListener(MainFrameActivity2 mainFrameActivity) {
        this.mainFrameActivity = mainFrameActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction transaction = this.mainFrameActivity.fragmentManager
                .beginTransaction();
        // An id other than the three handled ones leaves the transaction begun but never
        // committed, so the screen does not change.
        switch (checkedId) {
            default:
                break;

            case R.id.radio_topic:
                // A fresh fragment is built on every switch, so a tab's earlier state is not kept.
                // commitAllowingStateLoss lets the switch go through even after the activity's
                // state was saved, at the cost of that change being lost on restore.
                transaction.replace(R.id.tabcontent, new MyApplyFragment2())
                        .commitAllowingStateLoss();
                this.mainFrameActivity.tabHost.setCurrentTabByTag("topic");
                break;

            case R.id.radio_pic:
                transaction.replace(R.id.tabcontent, new MyInfoFragment2())
                        .commitAllowingStateLoss();
                this.mainFrameActivity.tabHost.setCurrentTabByTag("picture");
                break;

            case R.id.radio_follow:
                transaction.replace(R.id.tabcontent, new CallInfoFragment())
                        .commitAllowingStateLoss();
                this.mainFrameActivity.tabHost.setCurrentTabByTag("follow");
                break;
        }
    }
}
