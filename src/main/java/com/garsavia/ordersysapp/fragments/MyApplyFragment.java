/*
 * Shows three pages in a ViewPager under three tab labels, with a bottom line one third of the
 * screen wide. Tab clicks move the pager to index 0, 1 or 2. Page changes go to
 * MyApplyPageListener, which is given this fragment and so can reach tabWidth, secondTabOffset and
 * pageIndex. The page list is rebuilt each time the activity is created.
 */
package com.garsavia.ordersysapp.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;

import java.util.ArrayList;

public class MyApplyFragment extends BaseFragment {

	private View rootView;
	private ViewPager pager;

	private FragmentViewPagerAdapter pagerAdapter;
	TextView tabOne;
	TextView tabTwo;
	TextView tabThree;
	ImageView bottomLine;
	int tabWidth;
	int pageIndex = 0;
	int secondTabOffset;
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.my_apply_fragment_layout, null);
		tabOne = (TextView) rootView.findViewById(R.id.tv_tab00);
		tabTwo = (TextView) rootView.findViewById(R.id.tv_tab01);
		tabThree = (TextView) rootView.findViewById(R.id.tv_tab02);
		titleMessageIcon = (ImageView) rootView
				.findViewById(R.id.title_message);
		bottomLine = (ImageView) rootView.findViewById(R.id.iv_bottom_line0);
		pager = (ViewPager) rootView.findViewById(R.id.vPager0);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A stored width of 30, which is also the default when none is saved, makes the code
		// measure the display instead.
		int deviceWidth = prefs.getInt("DEVICE_SCREENWIDTH", 30);
		if (deviceWidth == 30) {
			DisplayMetrics metrics = new DisplayMetrics();
			this.getActivity().getWindowManager().getDefaultDisplay()
					.getMetrics(metrics);
			deviceWidth = metrics.widthPixels;
		}
		// On a 1080 px screen the line is 360 px wide by 5 px high, tabWidth is 360 and
		// secondTabOffset is 720.
		bottomLine.setLayoutParams(new LinearLayout.LayoutParams(
				(deviceWidth / 3), 5));
		tabWidth = (int) ((double) deviceWidth / 3);
		secondTabOffset = 2 * tabWidth;
		tabOne.setOnClickListener(new TabClickListener(0));
		tabOne.setTextColor(this.getResources()
				.getColor(R.color.top_text_bgcolor));
		tabTwo.setOnClickListener(new TabClickListener(1));
		tabThree.setOnClickListener(new TabClickListener(2));
		MyGetApplyFragment getApplyFragment = new MyGetApplyFragment();
		MyDoingApplyFragment doingApplyFragment = new MyDoingApplyFragment();
		MyMoneyApplyFragment moneyApplyFragment = new MyMoneyApplyFragment();
		// Page order must match the tab indices 0, 1, 2 given to TabClickListener. A recreated view
		// gets three new pages, not three more.
		fragments.clear();
		fragments.add(getApplyFragment);
		fragments.add(doingApplyFragment);
		fragments.add(moneyApplyFragment);
		pagerAdapter = new FragmentViewPagerAdapter(getFragmentManager(),
				pager, fragments);
		pagerAdapter.setPageEventListener(new MyApplyPageListener(this));
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(0);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, not only the first.
		requestMessages();
	}

	/**
	 * Moves the pager to the fixed page index it was built with.
	 */
	public class TabClickListener implements View.OnClickListener {
		private int index = 0;

		public TabClickListener(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			pager.setCurrentItem(index);
		}
	}
}
