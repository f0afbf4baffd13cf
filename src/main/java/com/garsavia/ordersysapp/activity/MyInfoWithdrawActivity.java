/*
 * Withdrawal form: it shows the cached balance, takes an amount, and gives the commit button
 * WithdrawClickListener on each onStart. requestWithdraw sends the account-balance request for the
 * stored user id and passes the response to WithdrawMoneyCallback with this activity.
 */
package com.garsavia.ordersysapp.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * 我的信息-提现
 *
 */
public class MyInfoWithdrawActivity extends OrderBaseActivity  {
    /**
     * Package-private, so the listener and callback can read the amount and update the balance.
     */
    TextView balanceText;
    EditText amountInput;
	private Button commitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_info_withdraw_layout);
        balanceText = (TextView) findViewById(R.id.mymoney);
		amountInput = (EditText) findViewById(R.id.money);
		commitButton = (Button) findViewById(R.id.commit);

        // Set once in onCreate from the cache; this class never refreshes it.
        balanceText.setText(sp.getString("money", ""));
	}

	@Override
	protected void onStart() {
		super.onStart();
		commitButton.setOnClickListener(new WithdrawClickListener(this));
	}

    final void requestWithdraw() {
        HttpUtils utils = ApiUtils.getHttpUtils();
        // Uses the same balance URL as the balance screens; the entered amount is not part of this
        // request.
        String url = ApiUtils.buildAccountBalanceUrl(sp.getString("userId", ""));
        utils.send(HttpMethod.GET, url, new WithdrawMoneyCallback(this));
    }
}
