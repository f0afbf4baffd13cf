/*
 * Builds the login screen. It sizes the logo to the full screen width with a height of five
 * eighths of that width, and attaches separate listener objects to the agreement toggle, the
 * agreement text, the register link, the password-recovery link and the login button. The methods
 * below are package-private so those listeners can call them: validateInput checks the fields,
 * login posts the credentials, and fetchUserInfo and fetchUserDetail send follow-up GET requests
 * built from the userId in shared preferences.
 */
package com.garsavia.ordersysapp.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

public class LoginActivity extends OrderBaseActivity {
	EditText usernameEdit;
	EditText passwordEdit;
	String username;
	String password;
	ToggleButton agreementToggle;
	ProgressDialog progressDialog;
	Button loginButton;
	private ImageView logoImage;
	private TextView agreementText,registerText,retrievePasswordText;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login_layout);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		logoImage = (ImageView) findViewById(R.id.imageView1);
		// Integer division runs first: on a 1080px-wide screen, 1080/8 = 135 and 135*5 = 675px;
		// any remainder of the width divided by 8 is dropped before multiplying.
		RelativeLayout.LayoutParams rl=new RelativeLayout.LayoutParams(dm.widthPixels, dm.widthPixels/8*5);

		logoImage.setLayoutParams(rl);
		agreementToggle = (ToggleButton) findViewById(R.id.tglSound);
		agreementToggle.setOnCheckedChangeListener(new LoginCheckedChangeListener(this));
		
		usernameEdit = (EditText) findViewById(R.id.et_username);
		passwordEdit = (EditText) findViewById(R.id.et_pwd);
		agreementText = (TextView) findViewById(R.id.forgetpassword);
		agreementText.setOnClickListener(new LoginAgreementClickListener(this));
		/*注册*/
		registerText = (TextView) findViewById(R.id.zhuce);
		registerText.setOnClickListener(new RegisterClickListener(this));
		/*找回密码*/
		retrievePasswordText = (TextView) findViewById(R.id.wangjimima);
		retrievePasswordText.setOnClickListener(new ForgetPasswordClickListener(this));
		
		/*登陆操作*/
		loginButton = (Button) findViewById(R.id.login_button);
		loginButton.setOnClickListener(new LoginButtonClickListener(this));
	}


	/**
	 * Returns true only when both fields are non-empty; the username is checked first, and a toast
	 * is shown for the first missing field.
	 */
	final boolean validateInput(String username,String password) {
		boolean validated = false;
		if(TextUtils.isEmpty(username)){
			ToastUtils.showToast(this, "请输入用户名");
		}else if(TextUtils.isEmpty(password)){
			ToastUtils.showToast(this, "");
		}else{
			validated = true;
		}
		return validated;
	}
	
	/**
	 * Shows a toast and sends nothing when offline. Otherwise it disables the login button before
	 * posting, so repeated taps cannot start more requests; nothing in this method turns the
	 * button back on.
	 */
	final void login(String username,String password) {
		if(!checkNet()){
			ToastUtils.showToast(this, "");
		}else{
			loginButton.setEnabled(false);
			RequestParams params = new RequestParams();
			params.addBodyParameter("username", username);
			params.addBodyParameter("password", password);
			// The device token is read from shared preferences and is sent empty if none was
			// stored.
			params.addBodyParameter("devicetoken", sp.getString("devicetoken", ""));
			params.addBodyParameter("type", "");
			ApiUtils.getHttpUtils().send(
					HttpRequest.HttpMethod.POST,
					ApiUtils.buildLoginUrl(), params,
					new LoginRequestCallback(this));
		}
	}
	
	/**
	 * The userId is read from shared preferences with an empty default, so this request assumes a
	 * login has already stored the value; UserCompleteRequestCallback handles the reply.
	 */
	final void fetchUserInfo() {
		ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET,
				ApiUtils.buildIsCompleteEngineerInfoUrl(sp.getString("userId", "")),
				new UserCompleteRequestCallback(this));
	}

	/**
	 * Uses the same stored userId as fetchUserInfo, but requests the user's details, and
	 * UserInfoRequestCallback handles the reply.
	 */
	final void fetchUserDetail() {
		ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET, ApiUtils.buildUserInfoUrl(sp.getString("userId", "")),
				new UserInfoRequestCallback(this));
	}
}
