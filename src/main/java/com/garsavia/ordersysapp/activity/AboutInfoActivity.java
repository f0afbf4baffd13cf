/*
 * Shows a static about screen: after the base setup it hides the window title and inflates the
 * about layout, with no further logic.
 */
package com.garsavia.ordersysapp.activity;

import android.os.Bundle;
import android.view.Window;

import com.garsavia.ordersysapp.R;

public class AboutInfoActivity extends OrderBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about_info_layout);
	}

}
