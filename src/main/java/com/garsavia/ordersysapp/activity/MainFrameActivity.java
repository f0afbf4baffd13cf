/*
 * Hosts the four-tab main screen. The radio buttons get their titles, checked changes go to
 * MainFrameCheckedChangeListener, and the content area starts with an ApplyFragment. When a
 * network is connected, checkUpdate sets up the update agent and registers
 * AppUpdateReturnedListener. sendVersionCheck forwards an UpdateResponse, together with the app's
 * version code, to AppUpdateCheckCallback through a server request.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.fragments.ApplyFragment;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

/*核心界面显示*/
public class MainFrameActivity extends FragmentActivity {

	private RadioGroup tabGroup;
	private View rootView;
	/**
	 * The listener below is built during field initialization, before onCreate, so it gets the
	 * activity before any views exist.
	 */
	TabHost tabHost;
	/** 最后点击返回键的系统时间 */
	private long lastBackTime = 0;

	/** RadioGroup的事件监听器 */
	private RadioGroup.OnCheckedChangeListener checkedListener=
			new MainFrameCheckedChangeListener(this);
	/** Fragment的管理者 */
	FragmentManager fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		rootView = getLayoutInflater().inflate(R.layout.basic_activity_main,
				null);
		setContentView(rootView);

		tabHost = (TabHost) findViewById(R.id.tabhost);
		// Assumes the RadioGroup's first four children are RadioButtons; fewer children, or
		// children of another type, would throw.
		tabGroup = (RadioGroup) findViewById(R.id.radiogroup);
		((RadioButton) tabGroup.getChildAt(0))
				.setText(getString(R.string.tab_title0));
		((RadioButton) tabGroup.getChildAt(1))
				.setText(getString(R.string.tab_title1));
		((RadioButton) tabGroup.getChildAt(2))
				.setText(getString(R.string.tab_title2));
		((RadioButton) tabGroup.getChildAt(3))
				.setText(getString(R.string.tab_title3));

		fragmentManager = getSupportFragmentManager();
		tabGroup.setOnCheckedChangeListener(checkedListener);
		// commitAllowingStateLoss does not throw if the state has already been saved, but the
		// change may then be lost when the activity is restored.
		fragmentManager.beginTransaction()
				.replace(R.id.tabcontent, new ApplyFragment())
				.commitAllowingStateLoss();

		checkUpdate();
		
		UmengUpdateAgent.b(false);
	}

	/**
	 * Returns true only when there is an active network that reports CONNECTED; with no active
	 * network it returns false.
	 */
	protected boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if(ni != null)
		return ni.getState() == NetworkInfo.State.CONNECTED;
		else
			return false;
	}


	/** 回退键的监听器 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (System.currentTimeMillis() - lastBackTime > 2 * 1000) {
				Toast.makeText(MainFrameActivity.this,
						getString(R.string.again_to_quit), Toast.LENGTH_SHORT)
						.show();
				lastBackTime = System.currentTimeMillis();
			} else {
				finish();
			}
			return true;
		}
		return false;
	}
	private void checkUpdate() {
		// Offline, nothing is set up and no version check starts.
		if (isNetworkConnected()) {
			UmengUpdateAgent.a((com.umeng.update.b)null);
			UmengUpdateAgent.c(false);
			UmengUpdateAgent.d(false);
			UmengUpdateAgent
					.a(new AppUpdateReturnedListener(this));
			UmengUpdateAgent.b(this);
		}
	}
	/**
	 * The version code is sent as a decimal string together with the constant "2", and the
	 * callback also keeps the update response it was given.
	 */
	final void sendVersionCheck(UpdateResponse updateInfo) {
		ApiUtils.getHttpUtils().send(
				HttpRequest.HttpMethod.GET,
				ApiUtils.buildValidateVersionUrl(
						ApiUtils.getVersionCode(getApplicationContext()) + "", "2"),
				new AppUpdateCheckCallback(this, updateInfo));
	}

}
