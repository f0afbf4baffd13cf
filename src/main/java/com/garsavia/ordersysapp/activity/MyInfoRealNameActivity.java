/*
 * Real-name form with a name field and an ID-card field. Each field shows its stored preference
 * value as a hint. The confirm text gets RealNameSubmitClickListener on each onStart.
 */
package com.garsavia.ordersysapp.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;

/**
 * 我的信息-真实姓名
 *
 */
public class MyInfoRealNameActivity extends OrderBaseActivity {
	EditText nameInput;
    EditText idCardInput;
	private TextView confirmText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_info_realname_layout);
		// The name field uses the layout id nickname.
		nameInput = (EditText) findViewById(R.id.nickname);
		idCardInput = (EditText) findViewById(R.id.idCard);
		confirmText = (TextView) findViewById(R.id.detail_right);
        showCurrentInfo();
	}

	@Override
	protected void onStart() {
		super.onStart();
		confirmText.setOnClickListener(new RealNameSubmitClickListener(this));
	}

    private void showCurrentInfo() {
        // Hints are set even when empty, so a missing "name" or "idcard" preference replaces the
        // layout's hint with "".
        nameInput.setHint(sp.getString("name", ""));
        idCardInput.setHint(sp.getString("idcard", ""));
    }
}
