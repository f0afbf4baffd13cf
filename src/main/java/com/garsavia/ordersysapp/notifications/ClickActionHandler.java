/*
 * Chooses the screen opened when a push notification's custom action is tapped, based only on
 * whether a userId is stored in the OrderSysApp_sharepreference file. With none it opens
 * WelcomeActivity; otherwise it opens MessageListActivity with the notificationName extra set to
 * "1".
 */
package com.garsavia.ordersysapp.notifications;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garsavia.ordersysapp.activity.MessageListActivity;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.welcome.WelcomeActivity;
import com.umeng.message.UmengNotificationClickHandler;

class ClickActionHandler extends UmengNotificationClickHandler
{
    final MyApplication application;
    
    ClickActionHandler(MyApplication application)
    {
        this.application = application;
    }
    
    @Override
    public void dealWithCustomAction(Context context, com.umeng.message.a.a_2 msg)
    {
        // The default of "" makes a missing key and an empty stored value take the same
        // WelcomeActivity path.
        String userId = context.getSharedPreferences("OrderSysApp_sharepreference",
                Context.MODE_PRIVATE).getString("userId", "");
        if (TextUtils.isEmpty(userId))
        {
            Intent intent = new Intent();
            intent.setClass(context.getApplicationContext(), WelcomeActivity.class);
            // 从非Activity的Context启动需要新任务
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
        }
        else
        {
            Intent intent = new Intent();
            intent.setClass(context.getApplicationContext(), MessageListActivity.class);
            intent.putExtra(ApiUtils.notificationName, "1");
            // CLEAR_TOP closes any activities sitting above an existing MessageListActivity in its
            // task instead of stacking another copy on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.getApplicationContext().startActivity(intent);
        }
    }
}
