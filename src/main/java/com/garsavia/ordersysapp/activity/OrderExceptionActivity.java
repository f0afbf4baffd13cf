/*
 * Screen for reporting a problem with an order. It reads orderNumber from the intent and binds the
 * money input, a reason view that opens its own click handler, and a submit button wired in
 * onStart. onActivityResult keeps the "text" extra that OrderExceptionReasonActivity puts into its
 * result.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;

public class OrderExceptionActivity extends OrderBaseActivity {

	Button detailRightButton;
	EditText moneyEdit;
	private TextView reasonView;
	
	String reasonText;
	
	String orderNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order_exception_layout);
		if(getIntent().getExtras()!=null){
			orderNumber = getIntent().getExtras().getString("orderNumber","");
		}
		moneyEdit = ((EditText) findViewById(R.id.money));
		reasonView = (TextView) findViewById(R.id.reason);
		reasonView.setOnClickListener(new ReasonClickListener(this));
		detailRightButton = (Button) findViewById(R.id.detail_right);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Attached after super.onStart, which has already set up the base title-bar listeners.
		detailRightButton.setOnClickListener(new ExceptionSubmitListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Overwritten by every returned result, whatever the requestCode or resultCode.
		reasonText = data.getStringExtra("text");
	}
}
