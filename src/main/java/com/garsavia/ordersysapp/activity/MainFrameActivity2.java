/*
 * A three-tab version of the main screen. The radio buttons get the tab_title1 to tab_title3
 * strings, MainFrame2CheckedChangeListener handles tab changes, and MyApplyFragment2 fills the
 * content area first. Unlike MainFrameActivity it does no update check. The back key must be
 * pressed twice within two seconds to close it.
 */
package com.garsavia.ordersysapp.activity;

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
import com.garsavia.ordersysapp.fragments.MyApplyFragment2;

public class MainFrameActivity2 extends FragmentActivity {
	private RadioGroup tabGroup;
	private View rootView;
	TabHost tabHost;
	/**最后点击返回键的系统时间*/
	private long lastBackTime = 0;
	
	/**RadioGroup的事件监听器*/
	private RadioGroup.OnCheckedChangeListener checkedListener =
			new MainFrame2CheckedChangeListener(this);
	/**Fragment的管理者*/
    FragmentManager fragmentManager ;
    
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		rootView = getLayoutInflater().inflate(R.layout.basic_activity_main2, null);
		setContentView(rootView);
		tabHost = (TabHost)findViewById(R.id.tabhost);
		
		tabGroup = (RadioGroup) findViewById(R.id.radiogroup);
		((RadioButton)tabGroup.getChildAt(0)).setText(getString(R.string.tab_title1));
		((RadioButton)tabGroup.getChildAt(1)).setText(getString(R.string.tab_title2));
		((RadioButton)tabGroup.getChildAt(2)).setText(getString(R.string.tab_title3));
		fragmentManager = getSupportFragmentManager();
		
		
		
		tabGroup.setOnCheckedChangeListener(checkedListener);
		// commitAllowingStateLoss avoids an exception if the state was saved before this commit,
		// and accepts that the transaction may be lost on restore.
		fragmentManager.beginTransaction()
			.replace(R.id.tabcontent, new MyApplyFragment2())
			.commitAllowingStateLoss();
	}

	/**回退键的监听器*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// The first press, or one more than 2000 ms after the last, records the time and shows
			// the hint; a second press inside that window finishes the activity.
			if(System.currentTimeMillis() - lastBackTime > 2*1000){
				Toast.makeText(MainFrameActivity2.this,
						getString(R.string.again_to_quit), Toast.LENGTH_SHORT)
						.show();
				lastBackTime = System.currentTimeMillis();
			}else{
				finish();
			}
			return true;
		}
		return false;
	}
    
}
