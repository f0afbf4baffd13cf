/*
 * Phone-binding form with a phone field, a verification-code field, a send-code button and a
 * confirm action. onCreate binds the views and shows the stored phone number as a hint. onStart
 * attaches PhoneBindClickListener to confirm and SendCodeClickListener to the send button.
 */
package com.garsavia.ordersysapp.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;

/**
 * 我的信息-手机号
 *
 */
public class MyInfoPhoneActivity extends OrderBaseActivity {
    /**
     * Both inputs are package-private so the listeners given this activity can read them.
     */
    EditText phoneInput;
    EditText codeInput;

	private TextView confirmText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_info_phone_layout);
        phoneInput = (EditText) findViewById(R.id.phone);
        codeInput = (EditText) findViewById(R.id.validateCode);
		confirmText = (TextView) findViewById(R.id.detail_right);
        showCurrentPhone();
        // left and sendCode are inherited fields; sendCode must be assigned here before onStart
        // sets its listener.
        left = (ImageView) findViewById(R.id.left);
        sendCode = (Button) findViewById(R.id.sendCode);
	}

	@Override
	protected void onStart() {
		super.onStart();
		confirmText.setOnClickListener(new PhoneBindClickListener(this));
		sendCode.setOnClickListener(new SendCodeClickListener(this));
	}

    private void showCurrentPhone() {
        // The stored mobile number shows as a hint, not as text; an empty preference gives an
        // empty hint.
        phoneInput.setHint(sp.getString("mobile", ""));
    }
}
