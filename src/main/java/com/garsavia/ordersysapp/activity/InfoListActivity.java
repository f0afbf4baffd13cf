/*
 * Shows an order detail screen with an OK button, a later button and a back icon, each handled by
 * a listener class that is given this activity. Unlike the other screens, it extends Activity
 * directly and opens its own preferences file. On creation it also records the device screen width
 * in pixels under DEVICE_SCREENWIDTH in that same file.
 */
package com.garsavia.ordersysapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.garsavia.ordersysapp.R;

public class InfoListActivity extends Activity {
	private Button okButton;
	private Button laterButton;
	private ImageView backIcon;
	SharedPreferences prefs;

	boolean dismissed = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.detail_info_layout);

		okButton = (Button) findViewById(R.id.okgo);
		laterButton = (Button) findViewById(R.id.later);
		backIcon = (ImageView) findViewById(R.id.left);

		okButton.setOnClickListener(new GrabOrderClickListener(this));
		laterButton.setOnClickListener(new NoOpClickListener(this));
		backIcon.setOnClickListener(new InfoListBackClickListener(this));

		prefs = getSharedPreferences("OrderSysApp_sharepreference", Context.MODE_PRIVATE);
		prefs.getString("BOOKDOWN_DIR_PATH", "");

		DisplayMetrics dm = new DisplayMetrics();
		// Fills dm from the default display; widthPixels is the width in pixels for the current
		// orientation.
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		prefs = getSharedPreferences("OrderSysApp_sharepreference", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("DEVICE_SCREENWIDTH", dm.widthPixels);
		// commit writes synchronously and returns whether it succeeded; that result is not
		// checked.
		editor.commit();
	}

}
