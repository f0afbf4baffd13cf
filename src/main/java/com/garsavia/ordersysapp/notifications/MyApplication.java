/*
 * Configures push handling when the process starts. It takes the PushAgent instance, turns on
 * debug mode, installs NotificationMessageHandler for incoming messages and ClickActionHandler for
 * notification taps, and passes false to setMergeNotificaiton.
 */
package com.garsavia.ordersysapp.notifications;

import android.app.Application;

import com.umeng.message.PushAgent;

public class MyApplication extends Application
{
    private PushAgent pushAgent;
    
    private static final String className = MyApplication.class.getName();
    
    @Override
    public void onCreate()
    {
        pushAgent = PushAgent.getInstance(this);
        pushAgent.setDebugMode(true);
        // 接收到消息后的实际处理
        NotificationMessageHandler notificationMessageHandler = new NotificationMessageHandler(this);
        pushAgent.setMessageHandler(notificationMessageHandler);
        pushAgent.setMergeNotificaiton(false);
        ClickActionHandler clickActionHandler = new ClickActionHandler(this);
        // 消息点击动作处理
        pushAgent.setNotificationClickHandler(clickActionHandler);
    }
}
