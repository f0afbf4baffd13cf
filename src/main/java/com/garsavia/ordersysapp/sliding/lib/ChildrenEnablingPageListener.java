/*
 * Keeps the behind view's children enabled while the pager's scroll state is 0 or 2 and disables
 * them in state 1. Other states, or no behind view, leave them unchanged.
 */
package com.garsavia.ordersysapp.sliding.lib;

/** Enables or disables the children of the view behind depending on the given state. */
class ChildrenEnablingPageListener extends CustomViewAbove.PageStateListener {
    final CustomViewAbove pager;

    ChildrenEnablingPageListener(final CustomViewAbove pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        if (pager.viewBehind != null)
            switch (state) {
            case 0:
            case 2:
                pager.viewBehind.setChildrenEnabled(true);
                break;
            case 1:
                pager.viewBehind.setChildrenEnabled(false);
                break;
            default:
                break;
            }
    }
}
