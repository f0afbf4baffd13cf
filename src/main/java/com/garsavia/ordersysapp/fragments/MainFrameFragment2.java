/*
 * Builds a simpler main screen with a title, a message button and a radio tab bar, and starts its
 * content area with ApplyFragment. Only tabs 1 to 3 get labels here, so tab 0 keeps the text from
 * the layout. This screen has no search button or region popup. Tab changes go to
 * TabCheckListener, which is built with this fragment when the fragment is constructed.
 */
package com.garsavia.ordersysapp.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.activity.LeftAndRightActivity;

public class MainFrameFragment2 extends Fragment {
	private View rootView;
	private ImageView messageButton;
	private RadioGroup tabGroup;
	private TextView titleText;
	LeftAndRightActivity activity;
	TabHost tabHost;
	FragmentManager fragmentManager;
	private RelativeLayout titleLayout;
	private RelativeLayout bottomLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle bundle) {
		rootView = inflater.inflate(R.layout.basic_activity_main2, null);
		tabHost = (TabHost) rootView.findViewById(R.id.tabhost);
		titleLayout = (RelativeLayout) rootView
				.findViewById(R.id.relativeLayout00);
		titleText = (TextView) rootView.findViewById(R.id.titleTv);
		titleText.setText(this.getString(R.string.tab_title0));
		bottomLayout = (RelativeLayout) rootView
				.findViewById(R.id.layout_bottom);
		messageButton = (ImageView) rootView.findViewById(R.id.title_message);
		tabGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
		// The radio group needs at least four RadioButton children; index 0 is left as laid out.
		RadioButton radio1 = (RadioButton) tabGroup.getChildAt(1);
		radio1.setText(this.getString(R.string.tab_title1));
		RadioButton radio2 = (RadioButton) tabGroup.getChildAt(2);
		radio2.setText(this.getString(R.string.tab_title2));
		RadioButton radio3 = (RadioButton) tabGroup.getChildAt(3);
		radio3.setText(this.getString(R.string.tab_title3));

		fragmentManager = getFragmentManager();
		tabGroup.setOnCheckedChangeListener(checkListener);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The host activity must be a LeftAndRightActivity, or this cast throws.
		activity = (LeftAndRightActivity) this.getActivity();
		messageButton.setOnClickListener(new MessageClickListener(this));
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// Committed allowing state loss, so it runs even after state is saved but is lost if that
		// state is restored.
		fragmentTransaction.replace(R.id.tabcontent, new ApplyFragment())
				.commitAllowingStateLoss();
	}

	private RadioGroup.OnCheckedChangeListener checkListener = new TabCheckListener(
			this);
}
