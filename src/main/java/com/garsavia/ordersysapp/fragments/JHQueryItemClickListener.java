/*
 * Handles a tap in JHFragment's query popup list. It marks the tapped row checked, stores the
 * chosen item's name and code, and reloads page "1" with the current pubType and the new
 * serviceType. It then relabels the tab that sortType points at and queues a message that closes
 * the popup half a second later.
 */
package com.garsavia.ordersysapp.fragments;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.garsavia.ordersysapp.R;

class JHQueryItemClickListener implements AdapterView.OnItemClickListener {
	final JHFragment fragment;

	JHQueryItemClickListener(JHFragment jhFragment) {
		super();
		this.fragment = jhFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		itemView.findViewById(R.id.check_on).setVisibility(View.VISIBLE);
		itemView.findViewById(R.id.check_off).setVisibility(View.GONE);
		// queryItems holds the options the tab listener copied from queryData just before showing
		// the popup, so position indexes that tab's own items with no offset.
		fragment.selectedKeyword = fragment.queryItems.get(position).getName();
		fragment.serviceType = fragment.queryItems.get(position).getCode();
		fragment.loadOrders(
				fragment.prefs.getString("userId", ""),
				"1",
				fragment.pubType,
				fragment.serviceType);
		// 先恢复各标签的默认名称，再把当前标签设为选中项的名称
		if (fragment.sortType == 0) {
			// Example: with sortType 1, all three tabs first get their default names from
			// queryData entries 0, 1 and 2, then serviceTimeView is overwritten with the picked
			// name, so an earlier pick shown on another tab is cleared.
			fragment.pubTimeView.setText(fragment.queryData.get(0)
					.getQueryConditionName());
			fragment.serviceTimeView.setText(fragment.queryData.get(1)
					.getQueryConditionName());
			fragment.priceSortView.setText(fragment.queryData.get(2)
					.getQueryConditionName());
			fragment.pubTimeView.setText(fragment.selectedKeyword);
		} else if (fragment.sortType == 1) {
			fragment.pubTimeView.setText(fragment.queryData.get(0)
					.getQueryConditionName());
			fragment.serviceTimeView.setText(fragment.queryData.get(1)
					.getQueryConditionName());
			fragment.priceSortView.setText(fragment.queryData.get(2)
					.getQueryConditionName());
			fragment.serviceTimeView.setText(fragment.selectedKeyword);
		} else if (fragment.sortType == 2) {
			fragment.pubTimeView.setText(fragment.queryData.get(0)
					.getQueryConditionName());
			fragment.serviceTimeView.setText(fragment.queryData.get(1)
					.getQueryConditionName());
			fragment.priceSortView.setText(fragment.queryData.get(2)
					.getQueryConditionName());
			fragment.priceSortView.setText(fragment.selectedKeyword);
		}
		// what carries the position and obj the row view; the handler closes the popup 500 ms later.
		Message msg = new Message();
		msg.what = position;
		msg.obj = itemView;
		fragment.handler.sendMessageDelayed(msg, 500);
	}
}
