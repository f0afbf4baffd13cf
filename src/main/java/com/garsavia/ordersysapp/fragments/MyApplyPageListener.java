/*
 * Slides the underline under a three-tab header when the pager in MyApplyFragment selects a page,
 * and recolors the tab titles so that only the selected tab is highlighted. It reads the
 * previously shown page from owner.pageIndex and animates the underline from that tab's x offset
 * to the new one. Tab 0 sits at 0, tab 1 at tabWidth and tab 2 at secondTabOffset. It then writes
 * the new index back to owner.pageIndex, so that field must always hold the page shown before each
 * call.
 */
package com.garsavia.ordersysapp.fragments;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.util.ToastUtils;

class MyApplyPageListener extends FragmentViewPagerAdapter.PageEventListener {

    final MyApplyFragment owner;

    MyApplyPageListener(MyApplyFragment owner) {
        this.owner = owner;
    }

    /**
     * 切换到指定位置
     *
     * @param index 位置
     */
    @Override
    public void onPageSelected(final int index) {
        Animation animation = null;
        // With no network this only shows a warning toast, and the tab switch still goes ahead.
        if (!owner.isNetworkAvailable()) {
            ToastUtils.showToast(owner.getActivity(), "无法连接网络，请稍候重试！");
        }
        switch (index) {
            case 0:
                // Example: going from page 2 to page 0 slides the line from secondTabOffset back
                // to 0 and turns tabThree black; reselecting page 0 leaves the animation null but
                // still highlights tabOne.
                if (owner.pageIndex == 1) {
                    animation = new TranslateAnimation(owner.tabWidth, 0, 0, 0);
                    owner.tabTwo.setTextColor(owner.getResources().getColor(R.color.black));
                } else if (owner.pageIndex == 2) {
                    animation = new TranslateAnimation(owner.secondTabOffset, 0, 0, 0);
                    owner.tabThree.setTextColor(owner.getResources().getColor(R.color.black));
                }
                owner.tabOne.setTextColor(owner.getResources().getColor(R.color.top_text_bgcolor));
                break;
            case 1:
                if (owner.pageIndex == 0) {
                    animation = new TranslateAnimation(0, owner.tabWidth, 0, 0);
                    owner.tabOne.setTextColor(owner.getResources().getColor(R.color.black));
                } else if (owner.pageIndex == 2) {
                    animation = new TranslateAnimation(owner.secondTabOffset, owner.tabWidth, 0, 0);
                    owner.tabThree.setTextColor(owner.getResources().getColor(R.color.black));
                }
                owner.tabTwo.setTextColor(owner.getResources().getColor(R.color.top_text_bgcolor));

                break;
            case 2:
                if (owner.pageIndex == 0) {
                    animation = new TranslateAnimation(0, owner.secondTabOffset, 0, 0);
                    owner.tabOne.setTextColor(owner.getResources().getColor(R.color.black));
                } else if (owner.pageIndex == 1) {
                    animation = new TranslateAnimation(owner.tabWidth, owner.secondTabOffset, 0, 0);
                    owner.tabTwo.setTextColor(owner.getResources().getColor(R.color.black));
                }
                owner.tabThree.setTextColor(owner.getResources().getColor(R.color.top_text_bgcolor));
                break;

            default:
                break;
        }
        // This is stored before the early return, so the next selection starts from this page even
        // when nothing was animated.
        owner.pageIndex = index;
        // With no move (the same tab, or an index past the three tabs) there is nothing to animate.
        if (animation == null) {
            return;
        }
        // Fill-after keeps the underline at its end position after the 100 ms slide; without it
        // the line would snap back to its layout position.
        animation.setFillAfter(true);
        animation.setDuration(100);
        owner.bottomLine.startAnimation(animation);
    }
}
