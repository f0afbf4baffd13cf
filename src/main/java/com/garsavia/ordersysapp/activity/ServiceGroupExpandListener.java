/*
 * When any group other than the first expands, selects that group in the category list; expanding
 * group 0 leaves the selection as it was.
 */
package com.garsavia.ordersysapp.activity;

import android.widget.ExpandableListView;

class ServiceGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final ChooseServiceActivity activity;

    ServiceGroupExpandListener(ChooseServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        if (groupPosition != 0) {
            activity.categoryView.setSelectedGroup(groupPosition);
        }

    }
}
