/*
 * Marks every item in the product list as chosen, then tells the adapter the data changed so all
 * rows redraw as selected.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

import com.garsavia.ordersysapp.bean.ItemBean;

class SelectAllListener implements View.OnClickListener {

    final ProductListActivity activity;

    SelectAllListener(final ProductListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (ItemBean bean : activity.itemList) {
            bean.setChooseFlag(true);
        }
        activity.adapter.notifyDataSetChanged();
    }
}
