/*
 * Shows the layout named custom_activity, resolving its resource id by name at runtime through
 * getIdentifier instead of a compiled R constant.
 */
package com.garsavia.ordersysapp.notifications;

import android.app.Activity;
import android.os.Bundle;

public class CustomActivity extends Activity
{
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        int resId = this.getResources().getIdentifier("custom_activity", "layout", this.getPackageName());
        this.setContentView(resId);
    }
}
