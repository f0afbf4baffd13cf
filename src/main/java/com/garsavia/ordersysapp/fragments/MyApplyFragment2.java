/*
 * Shows two pages, a doing list and a money list, in a ViewPager under two tab labels, with a
 * bottom line half the screen wide. Tab clicks move the pager to index 0 or 1, and page changes go
 * to MyApplyPageListener2, which is given this fragment. The first tab is highlighted as soon as
 * the view is created.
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
import com.garsavia.ordersysapp.bean.ApplyOrderBean;

import java.util.ArrayList;
import java.util.List;

public class MyApplyFragment2 extends BaseFragment {

	private View rootView;
	private ViewPager pager;

	private FragmentViewPagerAdapter pagerAdapter;
	TextView tabOne;
	TextView tabTwo;
	ImageView bottomLine;
	int tabWidth;
	int pageIndex = 0;
	private List<ApplyOrderBean> applyOrders = new ArrayList<ApplyOrderBean>();
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.my_apply_fragment_layout2, null);
		tabOne = (TextView) rootView.findViewById(R.id.tv_tab00);
		tabTwo = (TextView) rootView.findViewById(R.id.tv_tab01);
		tabOne.setTextColor(this.getResources()
				.getColor(R.color.top_text_bgcolor));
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
		// On a 1080 px screen the line is 540 by 5 px and tabWidth is 540; the division truncates
		// an odd width, so 1081 also gives 540.
		bottomLine.setLayoutParams(new LinearLayout.LayoutParams(
				(deviceWidth / 2), 5));
		tabWidth = (int) ((double) deviceWidth / 2);
		tabOne.setOnClickListener(new TabClickListener(0));
		tabTwo.setOnClickListener(new TabClickListener(1));
		MyDoingApplyFragment2 doingApplyFragment = new MyDoingApplyFragment2();
		MyMoneyApplyFragment2 moneyApplyFragment = new MyMoneyApplyFragment2();
		// Page 0 is the doing list and page 1 the money list, matching the tab indices. A recreated
		// view starts the list afresh.
		fragments.clear();
		fragments.add(doingApplyFragment);
		fragments.add(moneyApplyFragment);
		pagerAdapter = new FragmentViewPagerAdapter(getFragmentManager(),
				pager, fragments);
		pagerAdapter.setPageEventListener(new MyApplyPageListener2(this));
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(0);
	}

	/**
	 * Each instance switches the pager to the index it was created with, 0 or 1.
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
