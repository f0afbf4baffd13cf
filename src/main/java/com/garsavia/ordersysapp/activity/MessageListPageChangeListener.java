/*
 * Forwards each page selection of the message ViewPager to the activity's selectPage with the
 * selected index, so selection is what changes the current tab; scroll events are ignored.
 */
package com.garsavia.ordersysapp.activity;

import android.support.v4.view.ViewPager;

class MessageListPageChangeListener implements ViewPager.OnPageChangeListener {

        final MessageListActivity activity;

        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
            activity.selectPage(position);
        }

        MessageListPageChangeListener(MessageListActivity a) {
            super();
            activity = a;
        }
    }
