/*
 * Click handler for ApplyFragment that returns both query selectors to their first option and
 * refreshes the query list.
 */
package com.garsavia.ordersysapp.fragments;

import android.view.View;

class QueryResetClickListener implements android.view.View.OnClickListener {
    final ApplyFragment fragment;

    QueryResetClickListener(ApplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // With no stored query conditions there is nothing to reset.
        if (fragment.queryDataList.isEmpty()) {
            return;
        }
        // Expects queryDataList to hold at least two groups, each with at least one item;
        // otherwise the lookups below throw.
        fragment.selectedIndexes.set(0, 0);
        fragment.selectedIndexes.set(1, 0);
        // The codes are taken from the items at the reset indexes, so categoryId and subCategoryId
        // match the selection shown after the refresh.
        fragment.categoryId = fragment.queryDataList.get(0).getItem().get(fragment.selectedIndexes.get(0)).getCode();
        fragment.subCategoryId = fragment.queryDataList.get(1).getItem().get(fragment.selectedIndexes.get(1)).getCode();
        fragment.queryAdapter.notifyDataSetChanged();
    }
}
