/*
 * Registration screen that binds the phone, verification code, password, password-confirmation and
 * sound-toggle fields. It assigns the inherited sendCode button to a send-code listener and the
 * finish button to a submit listener. onStart replaces the base back listener with
 * LoginLinkClickListener. The back key starts LoginActivity, and the base handler then closes this
 * screen.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.garsavia.ordersysapp.R;

public class RegisterActivity extends OrderBaseActivity {

	private Button finishButton;
	ToggleButton soundToggle;
	EditText phoneEdit;
	EditText codeEdit;
	EditText passwordEdit;
	EditText confirmPasswordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_ini_pwd_layout);
		phoneEdit = ((EditText) findViewById(R.id.my_phonenum));
		codeEdit = ((EditText) findViewById(R.id.validateCode));
		passwordEdit = ((EditText) findViewById(R.id.my_new_password));
		confirmPasswordEdit = ((EditText) findViewById(R.id.my_new_password1));
		soundToggle = ((ToggleButton)findViewById(R.id.tglSound));
		// Stored in the inherited field rather than a local one, so OrderBaseActivity code can
		// reach this button.
		sendCode = (Button) findViewById(R.id.sendCode);
		sendCode.setOnClickListener(new RegisterSendCodeClickListener(this));
		finishButton = (Button)findViewById(R.id.pwd_finsh);
		finishButton.setOnClickListener(new RegisterSubmitClickListener(this));
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if(left!=null){
			left.setOnClickListener(new LoginLinkClickListener(this));
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Compares the keyCode parameter, while the base class checks event.getKeyCode(); both
		// report the same key.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent();    
			intent.setClass(this, LoginActivity.class);    
			startActivity(intent);  
		}
		// OrderBaseActivity.onKeyDown then finishes this screen with the slide animation, so back
		// both opens login and closes registration.
		return super.onKeyDown(keyCode, event);
	}

}
