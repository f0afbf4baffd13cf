package com.garsavia.ordersysapp.sliding;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.garsavia.ordersysapp.sliding.lib.SlidingMenu;

/** A FragmentActivity whose window holds a SlidingMenu: its content above, the menus behind. */
public class SlidingFragmentActivity extends FragmentActivity {
	private static final String MENU_STATE = "slidingMenu";
	private SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
		super.setContentView(slidingMenu);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (savedInstanceState != null)
			slidingMenu.onRestoreInstanceState(savedInstanceState.getParcelable(MENU_STATE));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable(MENU_STATE, slidingMenu.onSaveInstanceState());
	}

	/** Puts the layout behind the content, as the menu. */
	public void setBehindContentView(int layoutResID) {
		slidingMenu.setMenu(layoutResID);
	}

	/** Puts the layout above the menus. */
	@Override
	public void setContentView(int layoutResID) {
		slidingMenu.setContent(layoutResID);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}
}
