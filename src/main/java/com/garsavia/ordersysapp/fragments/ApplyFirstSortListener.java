/*
 * Reacts to a tap on the ApplyFragment tab in pubTimeView: it selects sort type "1" and flips that
 * tab's direction. It highlights this tab, returns the other two to black text and the plain down
 * arrow, then reloads the list. The fragment fields it writes are shared with the second and third
 * sort listeners, which undo this tab's state when they are tapped.
 */
package com.garsavia.ordersysapp.fragments;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.garsavia.ordersysapp.R;

class ApplyFirstSortListener implements android.view.View.OnClickListener {
	final ApplyFragment fragment;

	ApplyFirstSortListener(ApplyFragment applyFragment) {
		super();
		this.fragment = applyFragment;
	}

	@Override
	public void onClick(View view) {
		fragment.orderType = "1";// 排序类型1时间
		// pubTimeSortUp is this tab's direction toggle. The first click shows the up arrow and sends
		// keyword "1"; the next shows the down arrow and sends "2".
		if (!fragment.pubTimeSortUp) {
			Drawable drawableNo = fragment.getResources().getDrawable(
					R.drawable.sort_arrow_up_over);

			// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
			// minimum size first; without them the arrow would not be drawn.
			drawableNo.setBounds(0, 0, drawableNo.getMinimumWidth(),
					drawableNo.getMinimumHeight());

			fragment.pubTimeView.setCompoundDrawables(null, null, drawableNo,
					null);
			fragment.pubTimeSortUp = true;
			fragment.keyword = "1";
		} else {
			Drawable drawableNo = fragment.getResources().getDrawable(
					R.drawable.sort_arrow_down_over);
			drawableNo.setBounds(0, 0, drawableNo.getMinimumWidth(),
					drawableNo.getMinimumHeight());
			fragment.pubTimeView.setCompoundDrawables(null, null, drawableNo,
					null);

			fragment.pubTimeSortUp = false;
			fragment.keyword = "2";
		}

		fragment.pubTimeView.setTextColor(fragment.getResources().getColor(
				R.color.top_text_bgcolor));
		fragment.serviceTimeView.setTextColor(Color.parseColor("#000000"));
		fragment.priceSortView.setTextColor(Color.parseColor("#000000"));

		Drawable drawableDown = fragment.getResources().getDrawable(
				R.drawable.sort_arrow_down);// 没有选中的图片
		drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(),
				drawableDown.getMinimumHeight());

		fragment.serviceTimeView.setCompoundDrawables(null, null, drawableDown,
				null);
		fragment.priceSortView
				.setCompoundDrawables(null, null, drawableDown, null);

		// With these flags cleared, the next tap on either other tab starts again at the up arrow
		// and keyword "1".
		fragment.serviceTimeSortUp = false;
		fragment.priceSortUp = false;

		// Page "1" is requested so a changed sort always starts from the first page.
		fragment.loadOrders(
				fragment.prefs.getString("userId", ""),
				fragment.orderType,
				fragment.keyword,
				fragment.categoryId,
				fragment.subCategoryId,
				"1");
	}
}
