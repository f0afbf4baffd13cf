/*
 * Switches the four bottom tabs of MainFrameActivity. Each checked radio button replaces the
 * tabcontent container with a newly built fragment and then selects the tab with the matching tag
 * in tabHost: "news" shows ApplyFragment, "topic" MyApplyFragment, "picture" MyInfoFragment and
 * "follow" JHFragment. Only the news and topic tabs check isNetworkConnected first.
 */
package com.garsavia.ordersysapp.activity;

import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.fragments.ApplyFragment;
import com.garsavia.ordersysapp.fragments.JHFragment;
import com.garsavia.ordersysapp.fragments.MyApplyFragment;
import com.garsavia.ordersysapp.fragments.MyInfoFragment;
import com.garsavia.ordersysapp.util.ToastUtils;

class MainFrameCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final MainFrameActivity mainFrameActivity;

    MainFrameCheckedChangeListener(MainFrameActivity mainFrameActivity) {
        this.mainFrameActivity = mainFrameActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction transaction = this.mainFrameActivity.fragmentManager
                .beginTransaction();

        // Unknown ids fall to default, and the begun transaction is dropped uncommitted.
        switch (checkedId) {
            default:
                break;
            case R.id.radio_news:
                // The offline check only warns. The fragment is still swapped in below, so the tab
                // opens even without a network.
                if (!this.mainFrameActivity.isNetworkConnected()) {
                    ToastUtils.showToast(this.mainFrameActivity,
                            "无法连接网络，请稍候重试！");
                }
                // commitAllowingStateLoss avoids an exception when the switch happens after the
                // state is saved. The replaced fragment's state is discarded, since a new instance
                // is made each time.
                transaction.replace(R.id.tabcontent, new ApplyFragment())
                        .commitAllowingStateLoss();
                this.mainFrameActivity.tabHost.setCurrentTabByTag("news");
                break;

            case R.id.radio_topic:
                if (!this.mainFrameActivity.isNetworkConnected()) {
                    ToastUtils.showToast(this.mainFrameActivity,
                            "无法连接网络，请稍候重试！");
                }
                transaction.replace(R.id.tabcontent, new MyApplyFragment())
                        .commitAllowingStateLoss();
                this.mainFrameActivity.tabHost.setCurrentTabByTag("topic");
                break;

            // The picture and follow tabs skip the network warning and switch at once.
            case R.id.radio_pic:
                transaction.replace(R.id.tabcontent, new MyInfoFragment())
                        .commitAllowingStateLoss();
                this.mainFrameActivity.tabHost.setCurrentTabByTag("picture");
                break;

            case R.id.radio_follow:
                transaction.replace(R.id.tabcontent, new JHFragment())
                        .commitAllowingStateLoss();
                this.mainFrameActivity.tabHost.setCurrentTabByTag("follow");
                break;
        }
    }
}
