package com.garsavia.ordersysapp.fragments;

import android.view.View;

class ApplyQueryConfirmListener implements View.OnClickListener {

	final ApplyFragment fragment;

	ApplyQueryConfirmListener(final ApplyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		fragment.filterPopup.dismiss();
		
		// selectedIndexes holds one chosen option per filter row: row 0 gives categoryId, row 1
		// gives subCategoryId. With no stored query conditions both keep their values.
		if (!fragment.queryDataList.isEmpty()) {
			fragment.categoryId = fragment.queryDataList.get(0).getItem().get(fragment.selectedIndexes.get(0)).getCode();
			fragment.subCategoryId = fragment.queryDataList.get(1).getItem().get(fragment.selectedIndexes.get(1)).getCode();
		}
		

		// A new filter always reloads from page "1".
		fragment.loadOrders(fragment.prefs.getString("userId", ""),
				fragment.orderType, fragment.keyword, fragment.categoryId, fragment.subCategoryId, "1");
	}
}
