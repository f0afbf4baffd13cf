/*
 * Click handler for region entries in MainFrameFragment: it highlights the tapped TextView in
 * green, resets the other entries to white, and toasts the entry's text.
 */
package com.garsavia.ordersysapp.fragments;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garsavia.ordersysapp.util.ToastUtils;

import java.util.List;

class RegionClickListener implements View.OnClickListener {

    final MainFrameFragment owner;
    private final List items;
    private final ViewGroup container;

    RegionClickListener(MainFrameFragment owner, List items, ViewGroup container) {
        this.owner = owner;

        this.items = items;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // Every clicked view needs a tag whose string form parses as an int, or parseInt throws.
        int tag = Integer.parseInt(v.getTag().toString());

        // A view tagged 0 is ignored entirely, with no highlight and no toast.
        if (tag != 0) {
            // Children 1 to items.size()-1 are reset, so child 0 is never touched; for 4 items,
            // children 1, 2 and 3 turn white. The container must therefore hold at least
            // items.size() children.
            for (int ii = 1; ii < items.size(); ii++) {
                container.getChildAt(ii).setBackgroundColor(Color.WHITE);
            }
            TextView tv = (TextView) v;
            tv.setBackgroundColor(Color.GREEN);
            ToastUtils.showToast(owner.getActivity(), tv.getText().toString());
        }
    }
}
