/*
 * Confirm handler on the reason screen: it returns the typed text to the caller under the text
 * extra with result code 1, then closes with a slide-right transition.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;

import com.garsavia.ordersysapp.R;

class ReasonConfirmListener implements View.OnClickListener {

    final OrderExceptionReasonActivity activity;

    ReasonConfirmListener(final OrderExceptionReasonActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("text", activity.reasonEdit.getText()
                .toString());
        // Result and intent are set before finish so the caller's onActivityResult receives them.
        activity.setResult(1, intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in,
                R.anim.out_to_right);
    }
}
