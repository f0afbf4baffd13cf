/*
 * Reacts to a service-state checkbox toggle: it reads a group index and a remark from the button's
 * tag, then shows or hides the activity's action button and labels it from the matching service
 * state.
 */
package com.garsavia.ordersysapp.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;

class ServiceStateCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final ApplyDoingDetailActivity activity;

    ServiceStateCheckListener(ApplyDoingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //选中状态改变代码
        String tag= buttonView.getTag().toString().split("_")[0];
        // The tag must read "index_remark", so "0_note" gives index 0 and remark "note"; a tag
        // without an underscore throws here. The remark is stored on both check and uncheck.
        activity.remark=buttonView.getTag().toString().split("_")[1];
        final int position = Integer.parseInt(tag);
        if(isChecked) {
              activity.goButton.setText(activity.serviceStates.get(position).getService_state_name());
            // The flag is compared as the string "true", so any other value, including "TRUE",
            // hides the button.
            if(activity.serviceStates.get(position).getButton().equals("true")){
                activity.goButton.setVisibility(View.VISIBLE);
            }else{
                activity.goButton.setVisibility(View.GONE);
            }
        } else {
            activity.goButton.setVisibility(View.GONE);
        }
        // Only index 0 recolours a label; other indexes leave colours alone, and unchecking does
        // not undo the red.
        switch (position) {
            case 0:
                activity.stateView1.setTextColor(Color.RED);
                break;
        }
    }


}
