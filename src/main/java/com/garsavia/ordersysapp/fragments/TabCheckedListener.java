/*
 * Swaps the main frame's tab content whenever a radio button is checked. Each of the four radio
 * ids puts a fresh fragment into R.id.tabcontent through mainFrame.fragmentManager and selects the
 * matching tag on mainFrame.tabHost.
 */
package com.garsavia.ordersysapp.fragments;

import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.garsavia.ordersysapp.R;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener
{
    final MainFrameFragment mainFrame;
    
    TabCheckedListener(MainFrameFragment mainFrameFragment)
    {
        mainFrame = mainFrameFragment;
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // The transaction is begun before the switch; for a checkedId that matches no case it is
        // never committed and nothing changes.
        FragmentTransaction transaction = mainFrame.fragmentManager.beginTransaction();
        switch (checkedId)
        {
            case R.id.radio_news:
                // Each tab replaces the container's fragment with a new one.
                transaction.replace(R.id.tabcontent, new ApplyFragment())
                        .commitAllowingStateLoss();
                this.mainFrame.tabHost.setCurrentTabByTag("news");
                break;
            case R.id.radio_topic:
                transaction.replace(R.id.tabcontent, new MyApplyFragment())
                        .commitAllowingStateLoss();
                this.mainFrame.tabHost.setCurrentTabByTag("topic");
                break;
            case R.id.radio_pic:
                transaction.replace(R.id.tabcontent, new MyInfoFragment())
                        .commitAllowingStateLoss();
                // Tags do not all echo the radio ids: radio_pic selects "picture".
                this.mainFrame.tabHost.setCurrentTabByTag("picture");
                break;
            case R.id.radio_follow:
                transaction.replace(R.id.tabcontent, new CallInfoFragment())
                        .commitAllowingStateLoss();
                this.mainFrame.tabHost.setCurrentTabByTag("follow");
                break;
        }
    }
    
}
