/*
 * Makes this screen a sliding-menu host in left-right mode. The content frame is filled with a
 * MainFrameFragment and the secondary menu with a RightMenuFragment, each in its own committed
 * transaction. The back key must be pressed twice within two seconds to close the activity.
 */
package com.garsavia.ordersysapp.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.fragments.MainFrameFragment;
import com.garsavia.ordersysapp.fragments.RightMenuFragment;
import com.garsavia.ordersysapp.sliding.lib.SlidingMenu;

/*默认主界面*/
public class LeftAndRightActivity extends BaseActivity {
	private long lastBackTime = 0;
	public LeftAndRightActivity() {
		super(R.string.left_and_right);
	}

	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSlidingMenu().setMode(SlidingMenu.LEFT_RIGHT);
		getSlidingMenu().setTouchModeAbove(2);

		//set the Above View
		setContentView(R.layout.content_frame);
		getSupportFragmentManager()
				.beginTransaction()
				//替换整个内容为  左右菜单那个 Fragment
				.replace(R.id.content_frame, new MainFrameFragment())
				.commit();

		// set the Below View
		// 滑动的右边的内容
		getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_two);
		getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);
		
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.menu_frame_two, new RightMenuFragment())
				.commit();
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			
			// The first press, or any press more than 2000 ms after the previous one, only shows a
			// hint and records the time; a second press inside that window finishes the activity.
			if(System.currentTimeMillis() - lastBackTime > 2*1000){
				Toast.makeText(LeftAndRightActivity.this,
						"再按一次退出软件", Toast.LENGTH_SHORT)
						.show();
				lastBackTime = System.currentTimeMillis();
			}else{
				finish();
			}
			return true;
		}
		// Any other key returns false without calling super.onKeyDown.
		return false;
	}
}
