/*
 * Maps the pager's selected page to the sliding menu's listeners: 0 fires the open listener, 1 the
 * closed listener and 2 the secondary open listener. Other positions, or an unset listener, do
 * nothing, and scroll progress is ignored.
 */
package com.garsavia.ordersysapp.sliding.lib;

class MenuPageChangeListener implements CustomViewAbove.PageChangeListener {
    final SlidingMenu menu;

    MenuPageChangeListener(final SlidingMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        if (position == 0) {
            if (menu.openListener != null) {
            	menu.openListener.onOpen();
            }
        } else if (position == 1) {
            if (menu.closedListener != null) {
            	menu.closedListener.onClosed();
            }
        }  else if (position == 2) {
            if (menu.secondaryOpenListener != null) {
            	menu.secondaryOpenListener.onOpen();
            }
        }
    }
}
