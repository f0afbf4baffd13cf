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

        // For an unmatched checkedId, the transaction is created but never committed.
        switch (checkedId) {
            case R.id.radio_topic:

                // Each check puts a fresh fragment instance in tabcontent. commitAllowingStateLoss
                // lets the commit run after state is saved, but the change may then be lost on
                // restore.
                transaction.replace(R.id.tabcontent, new MyApplyFragment()).commitAllowingStateLoss();
                // The tags "topic", "picture" and "follow" must match the tabs registered in the
                // owner's tabHost.
                owner.tabHost.setCurrentTabByTag("topic");

                break;

            case R.id.radio_pic:

                transaction.replace(R.id.tabcontent, new MyInfoFragment()).commitAllowingStateLoss();
                owner.tabHost.setCurrentTabByTag("picture");
                break;

            case R.id.radio_follow:

                transaction.replace(R.id.tabcontent, new CallInfoFragment()).commitAllowingStateLoss();
                owner.tabHost.setCurrentTabByTag("follow");
                break;

        }
    }
}
