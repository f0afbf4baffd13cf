/*
 * Base for screens with a sliding menu. A subclass passes a title resource to the constructor.
 * onCreate sets that title, puts menu_frame behind the content, places a SampleListFragment in it,
 * and configures the menu's shadow, offset, fade and full-screen touch mode.
 */
package com.garsavia.ordersysapp.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.fragments.SampleListFragment;
import com.garsavia.ordersysapp.sliding.SlidingFragmentActivity;
import com.garsavia.ordersysapp.sliding.lib.SlidingMenu;

public class BaseActivity extends SlidingFragmentActivity {
	protected ListFragment contentFragment;

	private int titleRes;

	public BaseActivity(int titleRes) {
		this.titleRes = titleRes;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(titleRes);

		// set the Behind View
		setBehindContentView(R.layout.menu_frame);
		// On recreation the fragment manager has already restored the menu fragment, so it is
		// looked up instead of being replaced by a new instance.
		if (savedInstanceState == null) {
			FragmentTransaction t = this.getSupportFragmentManager()
					.beginTransaction();
			contentFragment = new SampleListFragment();
			t.replace(R.id.menu_frame, contentFragment);
			t.commit();
		} else {
			contentFragment = (ListFragment) this.getSupportFragmentManager()
					.findFragmentById(R.id.menu_frame);
		}

		// customize the SlidingMenu
		SlidingMenu sm = getSlidingMenu();
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

	}

}
