package com.garsavia.ordersysapp.fragments;

import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.garsavia.ordersysapp.R;

/**
 * Switches the tab content when a radio button is checked.
 */
class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

    final MainFrameFragment2 owner;

    TabCheckListener(MainFrameFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {


        FragmentTransaction transaction = owner.fragmentManager.beginTransaction();

        MyApplyFragment fragmentTopic;
        MyInfoFragment fragmentPic;
        CallInfoFragment fragmentFollow;

        // For an unmatched checkedId, the transaction is created but never committed.
        switch (checkedId) {
            case R.id.radio_topic:

                fragmentTopic = new MyApplyFragment();
                // Each check puts a fresh fragment instance in tabcontent. commitAllowingStateLoss
                // lets the commit run after state is saved, but the change may then be lost on
                // restore.
                transaction.replace(R.id.tabcontent, fragmentTopic).commitAllowingStateLoss();
                // The tags "topic", "picture" and "follow" must match the tabs registered in the
                // owner's tabHost.
                owner.tabHost.setCurrentTabByTag("topic");

                break;

            case R.id.radio_pic:

                fragmentPic = new MyInfoFragment();
                transaction.replace(R.id.tabcontent, fragmentPic).commitAllowingStateLoss();
                owner.tabHost.setCurrentTabByTag("picture");
                break;

            case R.id.radio_follow:

                fragmentFollow = new CallInfoFragment();
                transaction.replace(R.id.tabcontent, fragmentFollow).commitAllowingStateLoss();
                owner.tabHost.setCurrentTabByTag("follow");
                break;

        }
    }
}
