/*
 * Returns the activity's shared intent with result code 0x6F, the same value
 * ChangeUserOpenListClickListener uses as its request code. The intent carries whatever user id
 * and nickname the item listener last put on it.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

class ChangeListConfirmClickListener implements View.OnClickListener {
  final ChangeListActivity activity;

  ChangeListConfirmClickListener(ChangeListActivity activity) {
    super();
    this.activity = activity;
  }

  public void onClick(View view) {
     this.activity.setResult(0x6F, this.activity.intent);
     this.activity.finish();
  }
}
