/*
 * Work posted by NotificationMessageHandler for a message passed to dealWithCustomMessage. run
 * reports the message as clicked through UTrack using the application's context, then shows a long
 * toast of the message's n field in the context it was given.
 */
package com.garsavia.ordersysapp.notifications;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UTrack;

class MessageClickRunnable implements Runnable
{
    final NotificationMessageHandler handler;
    
    private final com.umeng.message.a.a_2 message;
    
    private final Context context;
    
    MessageClickRunnable(NotificationMessageHandler notificationMessageHandler,
            com.umeng.message.a.a_2 message, Context context)
    {
        this.handler = notificationMessageHandler;
        this.message = message;
        this.context = context;
    }
    
    @Override
    public void run()
    {
        // 对自定义消息的处理方式，点击或者忽略
        UTrack
                .getInstance(this.handler.application.getApplicationContext())
                .trackMsgClick(this.message);
        Toast.makeText(this.context, this.message.n, Toast.LENGTH_LONG).show();
    }
}
