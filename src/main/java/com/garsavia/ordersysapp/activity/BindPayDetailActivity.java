/*
 * Lets the user enter a payment account name. The stored "alipay" value, when non-empty, is shown
 * as the field's hint, and the confirm handler is attached to the title bar's right text.
 */
package com.garsavia.ordersysapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;

public class BindPayDetailActivity extends OrderBaseActivity{
	EditText payNameEdit;  
	
	private TextView rightText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bindpay_detail_layout);
		payNameEdit = (EditText) findViewById(R.id.payname);
		rightText = (TextView) findViewById(R.id.detail_right);
	
		fillAlipayHint();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Because this is attached in onStart, it is set again each time the screen starts,
		// replacing the earlier listener.
		rightText.setOnClickListener(new BindPayConfirmClickListener(this));
	}

	private void fillAlipayHint(){
		if(!TextUtils.isEmpty(sp.getString("alipay", ""))) {
			String payNo = sp.getString("alipay", "");
			payNameEdit.setHint(payNo);
		}
	
	}
}
