package com.garsavia.ordersysapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class CustomListView extends ListView {
	private boolean haveScrollbar = false;

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * This does not request layout, so it takes effect on the next measure.
	 */
	public void setHaveScrollbar(boolean haveScrollbar) {
		this.haveScrollbar = haveScrollbar;
	}

	/**
	 * Without a scrollbar, the huge AT_MOST height makes the list report its full content height,
	 * so every row shows.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Calculate entire height by providing a very large height hint.
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold.
		int expandSpec;
		if (haveScrollbar == false) {
			expandSpec = View.MeasureSpec.makeMeasureSpec(
					Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		} else {
			expandSpec = heightMeasureSpec;
		}
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
