/*
 * Lists three payment methods. The first row shows the stored "alipay" account or the unbound
 * text, and the other two always show a fixed not-yet-available text. Each row has its own click
 * listener, and the labels are refreshed after any returning activity result, whatever its codes.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;

public class BindPayListActivity extends OrderBaseActivity {

	private TextView alipayText, weixinText, yinlianText;
	private RelativeLayout alipayLayout, weixinLayout, yinlianLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bind_pay_list_layout);
		alipayText = (TextView) findViewById(R.id.alipay);
		weixinText = (TextView) findViewById(R.id.weixinpay);
		yinlianText = (TextView) findViewById(R.id.yinlianpay);
		
		// The "未绑定" default is returned only when the key is absent, which leads to the else
		// branch; a stored empty string takes this branch instead, so both cases show the same
		// text.
		if(TextUtils.isEmpty(sp.getString("alipay", "未绑定"))){
			alipayText.setText("未绑定");
		}else{
			alipayText.setText(sp.getString("alipay", "未绑定"));
		}
		
		weixinText.setText("暂未开通");
		yinlianText.setText("暂未开通");

		alipayLayout = (RelativeLayout) findViewById(R.id.tv_layoutin1);
		weixinLayout = (RelativeLayout) findViewById(R.id.tv_layoutin2);
		yinlianLayout = (RelativeLayout) findViewById(R.id.tv_layoutin3);

		alipayLayout.setOnClickListener(new BindPayAddClickListener(this));
		weixinLayout.setOnClickListener(new BindPayListEmptyClickListener(this));
		yinlianLayout.setOnClickListener(new BindPayListNoopClickListener(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This repeats the labels set in onCreate, so a value stored while this screen was in the
		// background is shown.
		if(TextUtils.isEmpty(sp.getString("alipay", "未绑定"))){
			alipayText.setText("未绑定");
		}else{
			alipayText.setText(sp.getString("alipay", "未绑定"));
		}
		
		weixinText.setText("暂未开通");
		yinlianText.setText("暂未开通");
	}

	
}
