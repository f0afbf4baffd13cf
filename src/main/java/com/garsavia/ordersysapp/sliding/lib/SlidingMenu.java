package com.garsavia.ordersysapp.sliding.lib;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;

/** Content that slides aside to show a menu at the left and, in mode 2, one at the right. */
public class SlidingMenu extends FrameLayout {
	static final String TAG = "SlidingMenu";
	/** Mode: menus at the left and at the right (0 is left only). */
	public static final int LEFT_RIGHT = 2;
	/** Touch mode: the content can be dragged anywhere (2: not at all). */
	public static final int TOUCHMODE_FULLSCREEN = 1;

	interface OnOpenListener {
		void onOpen();
	}

	interface OnClosedListener {
		void onClosed();
	}

	OnOpenListener openListener;
	OnClosedListener closedListener;
	OnOpenListener secondaryOpenListener;
	private final CustomViewBehind viewBehind;
	private final CustomViewAbove viewAbove;

	public SlidingMenu(Context context) {
		super(context);
		viewBehind = new CustomViewBehind(context);
		viewAbove = new CustomViewAbove(this, viewBehind);
		addView(viewBehind);
		addView(viewAbove);
	}

	public void setContent(int layoutResId) {
		viewAbove.setContent(inflate(getContext(), layoutResId, null));
	}

	public void setMenu(int layoutResId) {
		viewBehind.menu = inflate(getContext(), layoutResId, null);
		viewBehind.addView(viewBehind.menu);
	}

	public void setSecondaryMenu(int layoutResId) {
		viewBehind.secondaryMenu = inflate(getContext(), layoutResId, null);
		viewBehind.addView(viewBehind.secondaryMenu);
	}

	View getContent() {
		return viewAbove.content;
	}

	View getMenu() {
		return viewBehind.menu;
	}

	View getSecondaryMenu() {
		return viewBehind.secondaryMenu;
	}

	public void setMode(int mode) {
		viewBehind.mode = mode;
	}

	public void setTouchModeAbove(int touchMode) {
		viewAbove.touchMode = touchMode;
	}

	public void setBehindOffsetRes(int dimenResId) {
		viewBehind.behindOffset = getResources().getDimensionPixelSize(dimenResId);
		requestLayout();
	}

	public void setShadowWidthRes(int dimenResId) {
		viewAbove.shadowWidth = getResources().getDimensionPixelSize(dimenResId);
		viewAbove.invalidate();
	}

	public void setShadowDrawable(int drawableResId) {
		viewAbove.shadow = getResources().getDrawable(drawableResId);
		viewAbove.invalidate();
	}

	public void setSecondaryShadowDrawable(int drawableResId) {
		viewAbove.secondaryShadow = getResources().getDrawable(drawableResId);
		viewAbove.invalidate();
	}

	public void setFadeDegree(float degree) {
		viewAbove.fadeDegree = degree;
		viewAbove.invalidate();
	}

	@Override
	public Parcelable onSaveInstanceState() {
		return new SavedState(super.onSaveInstanceState(), viewAbove.currentItem);
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		viewAbove.setCurrentItem(savedState.item, false);
	}

	/** The page showing: 0 menu, 1 content, 2 secondary menu. */
	public static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
		final int item;

		SavedState(Parcelable superState, int item) {
			super(superState);
			this.item = item;
		}

		SavedState(Parcel in) {
			super(in);
			item = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(item);
		}
	}
}
