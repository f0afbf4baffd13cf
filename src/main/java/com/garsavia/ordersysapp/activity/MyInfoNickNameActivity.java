/*
 * Lets the user edit their nickname. The current nickname from preferences is shown as the input's
 * hint. The confirm text gets NickNameSaveClickListener on each onStart.
 */
package com.garsavia.ordersysapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;

/**
 * 我的信息-昵称
 *
 */
public class MyInfoNickNameActivity extends OrderBaseActivity {
    /**
     * Package-private so the save listener can read the entered text.
     */
    EditText nicknameInput;
	private TextView confirmText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_info_nickname_layout);
        nicknameInput = (EditText) findViewById(R.id.nickname);
		confirmText = (TextView) findViewById(R.id.detail_right);
        showCurrentNickname();
	}

	@Override
	protected void onStart() {
		super.onStart();
		confirmText.setOnClickListener(new NickNameSaveClickListener(this));
	}

    private void showCurrentNickname() {
        // Only a stored, non-empty nickname replaces the hint; otherwise the layout's own hint
        // stays. Because only the hint is set, the field itself starts empty.
        if (!TextUtils.isEmpty(sp.getString("nickname", ""))) {
            nicknameInput.setHint(sp.getString("nickname", ""));
        }
    }
}
