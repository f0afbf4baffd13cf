/*
 * Failure screen for two cases, chosen by the "orderNumber" extra. With no order number it shows
 * the charge-failed layout with one commit button; with an order number it shows the pay-failed
 * layout with back and recharge buttons. The back key returns result code 222 only in the order
 * case.
 */
package com.garsavia.ordersysapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;

import com.garsavia.ordersysapp.R;

public class PayFailedActivity extends OrderBaseActivity {

	private Button backButton;
	private Button rechargeButton;
	private Button commitButton;
	
	String orderNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if(getIntent().getExtras()!=null){
			orderNumber = getIntent().getExtras().getString("orderNumber","");
		}
		// TextUtils.isEmpty also covers null, which is the value when the intent has no extras, so
		// that case uses the charge layout.
		if(TextUtils.isEmpty(orderNumber)){
			setContentView(R.layout.charge_failed_layout);
			commitButton = (Button)findViewById(R.id.commit);
			commitButton.setOnClickListener(new PayFailedBackListener(this));
		}else{
			setContentView(R.layout.pay_failed_layout);
			backButton = (Button)findViewById(R.id.back);
			backButton.setOnClickListener(new PayFailedRetryListener(this));
			rechargeButton = (Button)findViewById(R.id.chongzhi);
			rechargeButton.setOnClickListener(new PayFailedAbortListener(this));
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (left != null) {
			// Replaces the BackClickListener that the base onStart has just attached.
			left.setOnClickListener(new PayFailedDoneListener(this));
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
			if(!TextUtils.isEmpty(orderNumber)){
				// With no order number no result is set, so the caller gets the default result
				// code.
				this.setResult(222);
			}
			this.finish();
			PayFailedActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.out_to_right);
		}
		return super.onKeyDown(keyCode, event);
	}
}
