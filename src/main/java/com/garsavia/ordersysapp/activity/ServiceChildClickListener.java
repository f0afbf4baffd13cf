/*
 * Opens the firm list for a tapped subcategory with request code 112. It reads the group's
 * "children" list from the activity's categories and passes the group's cat_id as serviceType,
 * plus the child's cat_id and category_name.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;

class ServiceChildClickListener implements ExpandableListView.OnChildClickListener {
    final ChooseServiceActivity activity;

    ServiceChildClickListener(ChooseServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                long id) {
        String msg = "parent id:" + String.valueOf(groupPosition) + ",children id:" + String.valueOf(childPosition);
        // Unchecked cast: the "children" value must be an ArrayList of maps, or a
        // ClassCastException is thrown.
        ArrayList<HashMap> children = (ArrayList<HashMap>) (activity.categories.get(groupPosition).get("children"));
        HashMap child = children.get(childPosition);
        Intent intent = new Intent();
        intent.setClass(activity, FirmListActivity.class);
        // Each value is joined to an empty string, so a missing key is sent as the text "null"
        // rather than a null extra.
        intent.putExtra("serviceType", "" + activity.categories.get(groupPosition).get("cat_id"));
        intent.putExtra("code", "" + child.get("cat_id"));
        intent.putExtra("name", "" + child.get("category_name"));
        activity.startActivityForResult(intent, 112);
        // Returning false tells the list that this listener did not consume the click.
        return false;
    }
}
