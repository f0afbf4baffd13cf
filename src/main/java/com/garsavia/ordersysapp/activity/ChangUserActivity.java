/*
 * Changes the engineer on an order. loadUser fetches the order's engineer data for the logged-in
 * user and orderNumber into ChangeUserEngineerCallback, once on create and again after a pick.
 * Tapping chooseUserText opens a list whose result 111 carries the chosen userId and nickname. Two
 * watchers follow the two amount fields, and ChangeUserSubmitClickListener handles the submit
 * button.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.lidroid.xutils.http.client.HttpRequest;

public class ChangUserActivity extends OrderBaseActivity {
	int totalMoney = 0;
	
	
	String orderNumber; // 订单编号
	/**
	 * Holds the chosen engineer's id from the list result. It is separate from the logged-in id
	 * stored under "userId" in preferences.
	 */
	String userId;
		
	TextView nicknameText;
	TextView newEngineerText;
	
	EditText oldMoneyEdit;  
	EditText newMoneyEdit; 
	
	private boolean oldMoneyValid = true;
	private boolean newMoneyValid = true;

	private TextView chooseUserText;
	
	private Button submitButton;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.change_user_layout);
		if (getIntent().getExtras() != null) {
			orderNumber = getIntent().getExtras().getString("orderNumber", "");
		}
		submitButton = (Button) findViewById(R.id.submit);
		chooseUserText = (TextView) findViewById(R.id.chooseuser);
		chooseUserText.setOnClickListener(new ChangeUserOpenListClickListener(this));
		nicknameText = (TextView) findViewById(R.id.my_nickname);
		oldMoneyEdit = (EditText) findViewById(R.id.my_password);
		newEngineerText = (TextView) findViewById(R.id.my_new_password);
		newMoneyEdit = (EditText) findViewById(R.id.my_new_password1);
		oldMoneyEdit.addTextChangedListener(new ChangeUserFirstInputWatcher(this));
		newMoneyEdit.addTextChangedListener(new ChangeUserSecondInputWatcher(this));

		submitButton.setOnClickListener(new ChangeUserSubmitClickListener(this));
		loadUser();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result 111 for request 111 with data is handled. Confirmed with no engineer
		// picked, the extras are absent and userId stays null, which submit refuses.
		if(requestCode == 111 && resultCode ==111 && data!=null) {
			userId = data.getStringExtra("userId");
			String nickname = data.getStringExtra("nickname");
			// The chosen user's nickname is shown in newEngineerText.
			newEngineerText.setText(nickname);
			// Fetches the order's engineer data again; the URL still uses the logged-in id, not
			// the picked one.
			loadUser();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	
	
	private void loadUser() {
		ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET,
				ApiUtils.buildQueryOrderEngineerUrl(sp.getString("userId", ""),orderNumber),
				new ChangeUserEngineerCallback(this));
	}



}
