/*
 * A password-reset form with fields for a phone number, a verification code and the new password
 * entered twice. onCreate only looks up the views and hands this activity to a send-code listener
 * and a submit listener. The edit fields are package-visible, so code that holds the activity can
 * read them.
 */
package com.garsavia.ordersysapp.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.garsavia.ordersysapp.R;

public class ForgetPasswordActivity extends OrderBaseActivity {

	private Button finishButton;
	EditText phoneEdit;
	EditText codeEdit;
	EditText newPasswordEdit;
	EditText confirmPasswordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_get_pwd_layout);
		phoneEdit = (EditText) findViewById(R.id.my_phonenum);
		codeEdit = (EditText) findViewById(R.id.validateCode);
		newPasswordEdit = (EditText) findViewById(R.id.my_new_password);
		confirmPasswordEdit = (EditText) findViewById(R.id.my_new_password1);
		sendCode = (Button) findViewById(R.id.sendCode);
		sendCode.setOnClickListener(new ForgetSendCodeClickListener(this));
		finishButton = (Button) findViewById(R.id.pwd_finsh);
		finishButton.setOnClickListener(new ForgetSubmitClickListener(this));
	}
}
