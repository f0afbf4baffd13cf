/*
 * Feeds a two-level expandable list from a list of CategoryGroup records, each holding one group
 * map and a list of child maps, with both levels shown by their "category_name" value. Every row
 * is a new CustomImageButton from createItemButton. Group rows get a gray background and green
 * text; child rows get a white background, indented 14sp text and a visible arrow. Ids are just
 * the positions, and setGroups and clearGroups do not notify the list, so callers must do that
 * after changing the data.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.customview.CustomImageButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryExpandableAdapter extends BaseExpandableListAdapter {

    Context context;

    /**
     * Backing store. setGroups stores the caller's list itself rather than a copy, so a later
     * clearGroups empties that same caller-owned list.
     */
    List<CategoryGroup> groups = new ArrayList<CategoryGroup>();

    public CategoryExpandableAdapter(Context context) {
        this.context = context;
    }

    public List<CategoryGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<CategoryGroup> groups) {
        this.groups = groups;
    }

    public void clearGroups() {
        this.groups.clear();
    }

    /**
     * Casts the child to HashMap, so a child of any other type throws ClassCastException; a
     * position out of range throws IndexOutOfBoundsException from List.get.
     */
    public HashMap getChildMap(int groupPosition, int childPosition) {
        return (HashMap) groups.get(groupPosition).children.get(childPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildMap(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).children.size();
    }

    /**
     * Builds a full-width, wrap-content-height button laid out for a list row, with its content
     * aligned left and centred vertically.
     */
    public static CustomImageButton createItemButton(Context context, int paddingLeft) {
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        CustomImageButton button = new CustomImageButton(context, null);
        button.setLayoutParams(params);
        button.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        return button;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // A new button is built on every call; convertView is not reused.
        CustomImageButton button = createItemButton(context, 76);
        // Four leading spaces indent child text under its group. The map value is concatenated, so
        // a missing key shows as the text "    null".
        button.setTextViewText("    " + getChildMap(groupPosition, childPosition).get("category_name"));
        button.setImageViewArrowVisibility(true);
        button.setTextSize(14);
        button.setBackgroundColor(Color.WHITE);
        return button;
    }

    public HashMap getGroupMap(int groupPosition) {
        return (HashMap) groups.get(groupPosition).data;

    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupMap(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        /** An Button to be Displayed */
        CustomImageButton button = createItemButton(context, 80);
        // Cast to String, unlike child rows which concatenate: a non-String category_name here
        // throws ClassCastException.
        button.setTextViewText((String) getGroupMap(groupPosition).get("category_name"));
        button.setTextColor(Color.parseColor("#538d6b"));
        button.setBackgroundColor(context.getResources().getColor(R.color.gray));
        return button;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * One group: data is the group's map and children holds its child maps; both are cast to
     * HashMap when read.
     */
    public static class CategoryGroup {
        Object data;
        List<Object> children = new ArrayList<Object>();
    }
}
