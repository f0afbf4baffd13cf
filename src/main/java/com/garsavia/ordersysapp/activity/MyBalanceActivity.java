/*
 * Shows the account balance and wires the withdraw and recharge buttons. Each onStart refreshes
 * the balance and sets both click listeners. With no network, the cached "money" preference is
 * shown. Otherwise a balance request for the stored user id goes out, and its response goes to
 * MyBalanceLoadCallback with this activity.
 */
package com.garsavia.ordersysapp.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class MyBalanceActivity extends OrderBaseActivity {
    /**
     * Package-private, so classes in this package that are given this activity can set the balance
     * text.
     */
    TextView balanceText;
	private Button withdrawButton;
	private Button rechargeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_capital_balance_layout);
        balanceText = (TextView) findViewById(R.id.my_jine);
		withdrawButton = (Button) findViewById(R.id.tixian);
		rechargeButton = (Button) findViewById(R.id.chongzhi);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every onStart, so each return to this screen shows the balance again.
		refreshBalance();
		 withdrawButton.setOnClickListener(new MyBalanceWithdrawClickListener(this));
		 rechargeButton.setOnClickListener(new MyBalanceRechargeClickListener(this));
	}

	private void refreshBalance() {
		if (!checkNet()) {
			// Offline fallback; shows "" if no balance was ever stored.
			balanceText.setText(sp.getString("money", ""));
		} else {
			HttpUtils utils = ApiUtils.getHttpUtils();
			String url = ApiUtils.buildAccountBalanceUrl(sp.getString("userId", ""));
			utils.send(HttpMethod.GET, url, new MyBalanceLoadCallback(this));
		}
	}

}
