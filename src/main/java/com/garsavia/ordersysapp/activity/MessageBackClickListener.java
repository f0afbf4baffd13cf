/*
 * Handles the back button of MessageListActivity. When fromPage is "1", it targets the main screen
 * for the user's role: MainFrameActivity for role "01" and MainFrameActivity2 otherwise. It starts
 * that screen only if it is not already the base of the current task. On every path the list is
 * finished and a slide-to-the-right transition is applied.
 */
package com.garsavia.ordersysapp.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garsavia.ordersysapp.R;

import java.util.List;

class MessageBackClickListener implements View.OnClickListener {
    final MessageListActivity messageListActivity;

    MessageBackClickListener(MessageListActivity messageListActivity) {
        this.messageListActivity = messageListActivity;
    }

    @Override
    public void onClick(View view) {
        if ("1".equals(this.messageListActivity.fromPage)) {
            Intent intent = new Intent();

            // A missing userRole falls back to "", which fails the "01" check and therefore picks
            // MainFrameActivity2.
            if ("01".equals(this.messageListActivity.sp.getString("userRole", ""))) {
                intent.setClass(this.messageListActivity, MainFrameActivity.class);
            } else {
                intent.setClass(this.messageListActivity, MainFrameActivity2.class);
            }

            // SINGLE_TOP together with CLEAR_TOP reuses an existing instance of the main screen
            // and removes the activities above it, instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // getRunningTasks(1) asks only for the front task. On newer Android versions it may
            // report just the caller's own tasks, which is all this comparison needs.
            List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) this.messageListActivity.getSystemService(Context.ACTIVITY_SERVICE))
                    .getRunningTasks(1);

            // Finish only if the main screen is already at the base of the running task
            if ((runningTasks.size() > 0)
                    && (runningTasks.get(0).baseActivity.equals(intent
                    .getComponent()))) {
                this.messageListActivity.finish();
            } else {
                this.messageListActivity.startActivity(intent);
                this.messageListActivity.finish();
            }
        } else {
            this.messageListActivity.finish();
        }

        // Called after finish so the slide-out animation applies to the closing list screen.
        this.messageListActivity.overridePendingTransition(R.anim.push_right_in,
                R.anim.out_to_right);
    }
}
