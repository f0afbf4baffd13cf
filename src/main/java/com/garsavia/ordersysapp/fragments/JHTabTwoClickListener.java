/*
 * Handles a tap on JHFragment's second tab when the network is available. It sets pubType "2" and
 * sortType 1, flips this tab's arrow, highlights it, and resets the first and third tabs' colour,
 * arrow and flags. It then puts queryData entry 1's items into queryItems and shows the popup. The
 * popup pick later uses sortType 1 to relabel this tab. When offline, a toast is the only effect
 * and nothing else is touched.
 */
package com.garsavia.ordersysapp.fragments;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.util.ToastUtils;

class JHTabTwoClickListener implements View.OnClickListener {
	final JHFragment fragment;

	JHTabTwoClickListener(JHFragment jhFragment) {
		super();
		this.fragment = jhFragment;
	}

	@Override
	public void onClick(View view) {
		if (fragment.isNetworkAvailable()) {
			fragment.pubType = "2";
			fragment.sortType = 1;
			// serviceTimeSortUp is this tab's direction toggle between the up and down arrows.
			if (!fragment.serviceTimeSortUp) {
				Drawable drawableNo = fragment.getResources().getDrawable(
						R.drawable.sort_arrow_up_over);
				// setCompoundDrawables relies on the drawable's bounds, so they are set to its
				// minimum size first.
				drawableNo.setBounds(0, 0, drawableNo.getMinimumWidth(),
						drawableNo.getMinimumHeight());
				fragment.serviceTimeView.setCompoundDrawables(null, null,
						drawableNo,
						null);
				fragment.serviceTimeSortUp = true;
			} else {
				Drawable drawableNo = fragment.getResources().getDrawable(
						R.drawable.sort_arrow_down_over);
				drawableNo.setBounds(0, 0, drawableNo.getMinimumWidth(),
						drawableNo.getMinimumHeight());
				fragment.serviceTimeView.setCompoundDrawables(null, null,
						drawableNo,
						null);

				fragment.serviceTimeSortUp = false;
			}

			fragment.pubTimeView
					.setTextColor(Color.parseColor("#000000"));
			fragment.serviceTimeView
					.setTextColor(fragment.getResources().getColor(
							R.color.top_text_bgcolor));
			fragment.priceSortView
					.setTextColor(Color.parseColor("#000000"));

			Drawable drawableDown = fragment.getResources().getDrawable(
					R.drawable.sort_arrow_down);// 没有选中的图片
			drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(),
					drawableDown.getMinimumHeight());

			fragment.pubTimeView.setCompoundDrawables(null, null, drawableDown,
					null);
			fragment.priceSortView.setCompoundDrawables(null, null,
					drawableDown,
					null);
			// Clearing the other tabs' flags makes their next tap start with the up arrow.
			fragment.pubTimeSortUp = false;
			fragment.priceSortUp = false;

			// The shared list is emptied before refilling so the popup shows only this tab's
			// options, and the refill happens before showPopupWindow is called.
			fragment.queryItems.clear();
			fragment.queryItems.addAll(fragment.queryData.get(1).getItem());
			fragment.showPopupWindow();
		} else {
			ToastUtils.showToast(fragment.getActivity(),
					"无法连接网络，请稍候重试！");
		}
	}
}
