/*
 * Extends the base push service's a step, running the base behaviour first. It builds a message
 * from the JSON in the intent's "body" extra, passes the raw body and three of the message's
 * fields to a_2.d under this class's name, and reports the message as clicked through UTrack.
 */
package com.garsavia.ordersysapp.notifications;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;

import org.json.JSONObject;

public class MyPushIntentService extends UmengBaseIntentService
{
    private static final String className = MyPushIntentService.class.getName();
    
    @Override
    protected void a(Context context, Intent intent)
    {
        super.a(context, intent);
        // A missing body or malformed JSON throws before the UTrack call, so such an intent is
        // never tracked and its error message goes to a_2.e instead.
        try
        {
            String message = intent.getStringExtra("body");
            com.umeng.message.a.a_2 msg = new com.umeng.message.a.a_2(new JSONObject(message));
            com.umeng.a.a.a_2.d(className, "message=" + message); // 消息体
            com.umeng.a.a.a_2.d(className, "custom=" + msg.n); // 自定义消息的内容
            com.umeng.a.a.a_2.d(className, "title=" + msg.g); // 通知标题
            com.umeng.a.a.a_2.d(className, "text=" + msg.h); // 通知内容
            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
        }
        catch (Exception e)
        {
            com.umeng.a.a.a_2.e(className, e.getMessage());
        }

    }
}
