/*
 * Recharges the account through Alipay. requestPayInfo asks the server for payment details for the
 * stored user id and the entered amount; the response goes to RechargeInfoCallback. startPay
 * builds the Alipay order string, signs it, and runs the payment on a background thread.
 * confirmPayment posts the payment result back to the server, and check starts a separate checking
 * runnable. The click listener and the runnables all receive this activity, and handler is created
 * along with it.
 */
package com.garsavia.ordersysapp.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.PayInfoDataBean;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 我的信息-充值
 *
 */
public class MyInfoRechargeActivity extends OrderBaseActivity {
	EditText moneyInput;
	private Button commitButton;
	PayInfoDataBean payInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_info_recharge_layout);
		moneyInput = (EditText) findViewById(R.id.money);
		commitButton = (Button) findViewById(R.id.commit);
	}

	@Override
	protected void onStart() {
		super.onStart();
		commitButton.setOnClickListener(new RechargeAmountClickListener(this));
	}

	/**
	 * Created when the activity object is constructed, before onCreate runs.
	 */
	Handler handler = new RechargeResultHandler(this);

	/**
	 * Sends the amount exactly as typed; this method does not check it.
	 */
	final void requestPayInfo() {
		HttpUtils utils = ApiUtils.getHttpUtils();
		String url = ApiUtils.buildAccountPayInfoUrl(sp.getString("userId", ""),
				moneyInput.getText().toString());
		utils.send(HttpMethod.GET, url, new RechargeInfoCallback(this));
	}

	/**
	 * The parameter shadows the payInfo field, and this method never assigns that field.
	 */
	public void startPay(PayInfoDataBean payInfo) {
		String orderInfo = ApiUtils.buildAlipayOrderInfo(payInfo);

		String signInfo = ApiUtils.rsaSign(orderInfo);

		try {
			// Every Java platform must support UTF-8, so the catch cannot run in practice; if it
			// did, the signature would be used unencoded.
			signInfo = URLEncoder.encode(signInfo, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Produces orderInfo&sign="<encoded signature>"&<sign type>; the signature is encoded
		// first so its characters cannot break this key=value string.
		orderInfo = orderInfo + "&sign=\"" + signInfo + "\"&" + ApiUtils.getSignType();
		AlipayPayRunnable payRunnable = new AlipayPayRunnable(this, orderInfo);

		// Runs on a new thread so the main thread is not blocked while the payment runs.
		new Thread(payRunnable).start();
	}

	/**
	 * Has the public void (View) shape that a layout's android:onClick attribute requires.
	 */
	public void check(View v) {
		AlipayCheckRunnable checker = new AlipayCheckRunnable(this);
		new Thread(checker).start();
	}

	public void confirmPayment(PayInfoDataBean payInfo, String payReturnInfo) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", sp.getString("userId", ""));
		// The amount is read from the input as it stands when confirming, not taken from payInfo.
		params.addBodyParameter("total_fee", moneyInput.getText().toString());
		params.addBodyParameter("out_trade_no", payInfo.getOut_trade_no());
		params.addBodyParameter("payReturnInfo", payReturnInfo);
		HttpUtils utils = ApiUtils.getHttpUtils();
		// The endpoint is the server base plus a fixed path, rather than a URL from an ApiUtils
		// builder.
		utils.send(HttpMethod.POST, ApiUtils.getServer() + "account/api/confirmaAccountPay.action", params, new PayConfirmCallback(this));
	}

}
