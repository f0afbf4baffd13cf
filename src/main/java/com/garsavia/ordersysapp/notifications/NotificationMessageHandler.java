/*
 * Handles messages from the push agent that MyApplication installs it on. A message passed to
 * dealWithCustomMessage is handed to a MessageClickRunnable posted on a Handler. A notification
 * message whose t is 1 gets a notification built from the notification_view layout; any other t
 * falls back to the base class's default notification.
 */
package com.garsavia.ordersysapp.notifications;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.garsavia.ordersysapp.R;
import com.umeng.message.UmengMessageHandler;

class NotificationMessageHandler extends UmengMessageHandler
{
    final MyApplication application;
    
    NotificationMessageHandler(MyApplication application)
    {
        this.application = application;
    }
    
    @Override
    public void dealWithCustomMessage(Context context, com.umeng.message.a.a_2 msg)
    {
        // new Handler() binds to the calling thread's Looper and throws if that thread has none;
        // run then executes later from that thread's queue.
        new Handler().post(new MessageClickRunnable(this, msg, context));
    }
    
    @Override
    public Notification getNotification(Context context, com.umeng.message.a.a_2 msg)
    {
        switch (msg.t)
        {
            case 1:
                // 定义一个自定义的消息布局
                // 创建Builder
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                        R.layout.notification_view);
                // 为Builder设置自定义View
                myNotificationView.setTextViewText(R.id.notification_title, msg.g);
                myNotificationView.setTextViewText(R.id.notification_text, msg.h);
                // getLargeIcon and getSmallIconId are inherited from UmengMessageHandler, so the
                // icons follow the base class's choice for this message.
                myNotificationView.setImageViewBitmap(R.id.notification_large_icon,
                        getLargeIcon(context, msg));
                myNotificationView.setImageViewResource(R.id.notification_small_icon,
                        getSmallIconId(context, msg));
                builder.setContent(myNotificationView);
                
                // 设置全局自动删除当前通知
                builder.setAutoCancel(true);
                Notification mNotification = builder.build();
                // The same RemoteViews is also assigned to contentView on the built notification,
                // so it shows this layout whatever build() put there.
                mNotification.contentView = myNotificationView;
                return mNotification;
            default:
                return super.getNotification(context, msg);
        }
    }
}
