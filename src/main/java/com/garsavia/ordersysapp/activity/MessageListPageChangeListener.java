package com.garsavia.ordersysapp.activity;

import android.support.v4.view.ViewPager;

/**
 * Forwards page selection to the activity. Scroll events are ignored.
 */
class MessageListPageChangeListener implements ViewPager.OnPageChangeListener {

        final MessageListActivity activity;

        public void onPageScrollStateChanged(int arg0) {
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        public void onPageSelected(int arg0) {
            activity.selectPage(arg0);
        }

        MessageListPageChangeListener(MessageListActivity a) {
            super();
            activity = a;
        }
    }
