/*
 * Shows the user's nickname, phone number and balance, with three click targets for balance,
 * payment-account binding and the finance records. Each onStart calls refreshInfo and then sets
 * the listeners. Nickname and phone always come from preferences. The balance comes from the
 * "money" preference when offline, or from a balance request handled by MyCapitalLoadCallback when
 * online.
 */
package com.garsavia.ordersysapp.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * 我的资金
 *
 */
public class MyCapitalActivity extends OrderBaseActivity {
	private TextView accountText;
	private TextView financeText;
	private TextView nicknameText;
    /**
     * Holds the balance line, not a phone number, as refreshInfo shows; it is package-private so
     * the load callback can reach it.
     */
    TextView mobileText;
	private TextView mailText;
    /**
     * Package-private; refreshInfo writes the balance here with a "￥" prefix.
     */
    TextView moneyText;
	private RelativeLayout accountBalanceLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_capital_layout);
		nicknameText = (TextView) findViewById(R.id.nickname);
		mobileText = (TextView) findViewById(R.id.mobile);
		mailText = (TextView) findViewById(R.id.mail);
        moneyText = (TextView) findViewById(R.id.my_jine);
		financeText = (TextView) findViewById(R.id.caiwu);
		accountText = (TextView) findViewById(R.id.zhanghu);
		accountBalanceLayout = (RelativeLayout) findViewById(R.id.tv_zhanghuyue);
	}

	@Override
	protected void onStart() {
		super.onStart();
		refreshInfo();
		// Listeners are attached after refreshInfo, so they are in place on every start, including
		// after returning from another screen.
		accountBalanceLayout.setOnClickListener(new MyCapitalBalanceClickListener(this));
        accountText.setOnClickListener(new MyCapitalBindPayClickListener(this));
        financeText.setOnClickListener(new MyCapitalFinanceClickListener(this));
	}

	private void refreshInfo() {
		nicknameText.setText(sp.getString("nickname", ""));
		// mailText is the view that shows the phone number, under the "手机号：" label.
		mailText.setText("手机号：" + sp.getString("mobile", ""));
        if (!checkNet()) {
			// Both balance views use the same cached value; for example, a stored "35.00" shows
			// "账户余额：35.00" and "￥35.00".
			mobileText.setText("账户余额：" + sp.getString("money", ""));
            moneyText.setText("￥" + sp.getString("money", ""));
        } else {
            // Online, the two balance views are not set here; only the request is sent.
            HttpUtils utils = ApiUtils.getHttpUtils();
            String url = ApiUtils.buildAccountBalanceUrl(sp.getString("userId", ""));
            utils.send(HttpMethod.GET, url, new MyCapitalLoadCallback(this));
        }
	}

}
