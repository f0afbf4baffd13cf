/*
 * Builds the main screen: a title bar with message and search buttons, a four-tab radio bar and a
 * content area that starts with ApplyFragment. Tab changes go to TabCheckedListener, and button
 * clicks go to MessageClickListener and MainFrameClickListener, each holding this fragment.
 * showRegionPopup rebuilds a region chooser inside a popup and opens it just below the title bar.
 * onCreateView must run before showRegionPopup, since it creates the popup and its layouts.
 */
package com.garsavia.ordersysapp.fragments;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.activity.LeftAndRightActivity;
import com.garsavia.ordersysapp.api.ApiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainFrameFragment extends Fragment {
	private View rootView;
	private ImageView messageButton;
	private ImageView searchButton;
	private RadioGroup tabGroup;
	private TextView titleText;
	LeftAndRightActivity activity;
	TabHost tabHost;
	FragmentManager fragmentManager;
	private RelativeLayout titleLayout;
	private float statusBarHeight;
	private RelativeLayout bottomLayout;
	private View popupView;
	private ListView popupList;
	private PopupWindow popupWindow;
	private ViewGroup randomLayout;
	private ViewGroup allLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle bundle) {
		rootView = inflater.inflate(R.layout.basic_activity_main, null);
		tabHost = (TabHost) rootView.findViewById(R.id.tabhost);
		titleLayout = (RelativeLayout) rootView
				.findViewById(R.id.relativeLayout00);
		titleText = (TextView) rootView.findViewById(R.id.titleTv);
		titleText.setText(this.getString(R.string.tab_title0));
		bottomLayout = (RelativeLayout) rootView
				.findViewById(R.id.layout_bottom);
		messageButton = (ImageView) rootView.findViewById(R.id.title_message);
		searchButton = (ImageView) rootView.findViewById(R.id.title_search);
		tabGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
		// The radio group must have at least four RadioButton children at indices 0 to 3, or these
		// lookups and casts fail.
		RadioButton radio0 = (RadioButton) tabGroup.getChildAt(0);
		radio0.setText(this.getString(R.string.tab_title0));
		RadioButton radio1 = (RadioButton) tabGroup.getChildAt(1);
		radio1.setText(this.getString(R.string.tab_title1));
		RadioButton radio2 = (RadioButton) tabGroup.getChildAt(2);
		radio2.setText(this.getString(R.string.tab_title2));
		RadioButton radio3 = (RadioButton) tabGroup.getChildAt(3);
		radio3.setText(this.getString(R.string.tab_title3));

		// Tab content is swapped into the tabcontent container through this manager.
		fragmentManager = getFragmentManager();
		tabGroup.setOnCheckedChangeListener(checkListener);

		popupView = getActivity().getLayoutInflater().inflate(
				R.layout.popwindow, null);
		popupList = (ListView) popupView.findViewById(R.id.popwindow_list);
		popupWindow = new PopupWindow(popupView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.animation);
		randomLayout = (ViewGroup) popupView.findViewById(R.id.layout_Random);
		allLayout = (ViewGroup) popupView.findViewById(R.id.layout_all);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (LeftAndRightActivity) this.getActivity();
		messageButton.setOnClickListener(new MessageClickListener(this));
		searchButton.setOnClickListener(new MainFrameClickListener(this));
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// commitAllowingStateLoss lets the commit go ahead even after the activity has saved its
		// state, at the cost of the change being lost if that state is restored.
		fragmentTransaction.replace(R.id.tabcontent, new ApplyFragment())
				.commitAllowingStateLoss();
	}

	/**
	 * A field initializer runs when the fragment is constructed, so the listener exists before
	 * onCreateView attaches it.
	 */
	private RadioGroup.OnCheckedChangeListener checkListener = new TabCheckedListener(
			this);

	/**
	 * Each call first empties both popup layouts, so opening the popup again does not pile up
	 * rows. It then builds three identical rows of ten buttons from the fixed list. The first
	 * entry is styled as a red 70 by 30 dp label, and the rest get a 60 dp minimum width. Each
	 * button's tag is its list index, 0 to 9, and its listener receives the list and its own row.
	 */
	public void showRegionPopup() {
		View rootview = this.rootView.getRootView();
		// 获取状态栏高度
		Rect rect = new Rect();
		// 获取整个窗口的可视区域
		rootview.getWindowVisibleDisplayFrame(rect);
		statusBarHeight = rect.top;
		allLayout.removeAllViews();
		randomLayout.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(this.getActivity());
		Random random = new Random();
		List<String> list = new ArrayList<String>();
		list.add("所在地区");
		list.add("北京");
		list.add("天津");
		list.add("上海");
		list.add("重庆");
		list.add("西藏");
		list.add("内蒙古");
		list.add("辽宁");
		list.add("黑龙江");
		list.add("吉林");

		for (int k = 0; k < 3; k++) {
			ViewGroup row = (ViewGroup) inflater.inflate(
					R.layout.search_group_layout, allLayout, false);
			int i = 0;
			for (String name : list) {
				TextView button = (TextView) inflater.inflate(
						R.layout.search_change_button, row, false);
				if (name.equals("所在地区")) {
					button.setTag(i);
					button.setText(name);
					button.setWidth(ApiUtils.dpToPx(this.getActivity(), 70.0f));
					button.setHeight(ApiUtils.dpToPx(this.getActivity(), 30.0f));
					button.setBackgroundColor(Color.RED);
					button.setTextColor(Color.WHITE);
				} else {
					button.setTag(i);
					button.setMinWidth(ApiUtils.dpToPx(this.getActivity(), 60.0f));
					button.setHeight(ApiUtils.dpToPx(this.getActivity(), 30.0f));
					button.setText(name);
				}
				button.setOnClickListener(new RegionClickListener(this, list, row));
				row.addView(button);
				i++;
			}
			allLayout.addView(row);
		}
		// The y offset is the status bar height plus the title height, so the popup opens just
		// under the title bar.
		popupWindow.showAtLocation(this.popupView, Gravity.TOP | Gravity.LEFT,
				0, (int) (statusBarHeight + titleLayout.getHeight()));
	}
}
