/*
 * On click, opens ChangeListActivity with the current order number and request code 0x6F.
 * ChangeListConfirmClickListener answers with that same code.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;

class ChangeUserOpenListClickListener implements View.OnClickListener {
  final ChangUserActivity activity;

  ChangeUserOpenListClickListener(ChangUserActivity activity) {
    super();
    this.activity = activity;
  }

  public void onClick(View view) {
     Intent intent = new Intent(this.activity, ChangeListActivity.class);
     intent.putExtra("orderNumber", this.activity.orderNumber);
     this.activity.startActivityForResult(intent, 0x6F);
  }
}
