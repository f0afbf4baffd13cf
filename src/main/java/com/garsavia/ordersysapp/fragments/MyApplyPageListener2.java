/*
 * Two-tab page listener for MyApplyFragment2 that slides bottomLine between offset 0 and tabWidth
 * and highlights the selected tab's title. The previous page is read from owner.pageIndex and then
 * overwritten with the new one.
 */
package com.garsavia.ordersysapp.fragments;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.garsavia.ordersysapp.R;

class MyApplyPageListener2 extends FragmentViewPagerAdapter.PageEventListener {

    final MyApplyFragment2 owner;

    MyApplyPageListener2(MyApplyFragment2 owner) {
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
        switch (index) {
            case 0:
                // Only a move from the other tab animates; selecting the tab already shown just
                // re-highlights it.
                if (owner.pageIndex == 1) {
                    animation = new TranslateAnimation(owner.tabWidth, 0, 0, 0);
                    owner.tabTwo.setTextColor(owner.getResources().getColor(R.color.black));
                }
                owner.tabOne.setTextColor(owner.getResources().getColor(R.color.top_text_bgcolor));
                break;
            case 1:
                if (owner.pageIndex == 0) {
                    animation = new TranslateAnimation(0, owner.tabWidth, 0, 0);
                    owner.tabOne.setTextColor(owner.getResources().getColor(R.color.black));
                }
                owner.tabTwo.setTextColor(owner.getResources().getColor(R.color.top_text_bgcolor));

                break;

            default:
                break;
        }
        // This is saved even when there is no animation, so later moves compute their start offset
        // from the right tab.
        owner.pageIndex = index;
        // With no move (the same tab, or an index past the two tabs) there is nothing to animate.
        if (animation == null) {
            return;
        }
        // Without fill-after, the underline would jump back to its layout position once the 100 ms
        // slide ends.
        animation.setFillAfter(true);
        animation.setDuration(100);
        owner.bottomLine.startAnimation(animation);
    }
}
