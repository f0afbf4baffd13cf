/*
 * Shows the charge-success layout without a title bar and inherits all other behaviour from
 * OrderBaseActivity.
 */
package com.garsavia.ordersysapp.activity;

import android.os.Bundle;
import android.view.Window;

import com.garsavia.ordersysapp.R;

public class PaySuccessActivity extends OrderBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.charge_success_layout);
	}


}
