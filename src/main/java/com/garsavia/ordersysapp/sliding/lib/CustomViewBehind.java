package com.garsavia.ordersysapp.sliding.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/** Holds the menu at the left and the secondary menu at the right, under the content. */
class CustomViewBehind extends ViewGroup {
	View menu;
	View secondaryMenu;
	int mode;
	/** How much of the content stays in view while a menu is open. */
	int behindOffset;
	/** False while the content covers the menus, so touches never reach them. */
	private boolean childrenEnabled;

	CustomViewBehind(Context context) {
		super(context);
	}

	void setChildrenEnabled(boolean enabled) {
		childrenEnabled = enabled;
	}

	/** Whether the content may move left to show the secondary menu. */
	boolean hasSecondary() {
		return mode == SlidingMenu.LEFT_RIGHT && secondaryMenu != null;
	}

	/** Shows the menu on the side the content has moved away from. */
	void aboveScrolled(int aboveScrollX) {
		if (menu != null)
			menu.setVisibility(aboveScrollX <= 0 ? VISIBLE : INVISIBLE);
		if (secondaryMenu != null)
			secondaryMenu.setVisibility(aboveScrollX > 0 ? VISIBLE : INVISIBLE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return !childrenEnabled;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - behindOffset), MeasureSpec.EXACTLY);
		int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).measure(childWidth, childHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (menu != null)
			menu.layout(0, 0, menu.getMeasuredWidth(), b - t);
		if (secondaryMenu != null)
			secondaryMenu.layout(r - l - secondaryMenu.getMeasuredWidth(), 0, r - l, b - t);
	}
}
