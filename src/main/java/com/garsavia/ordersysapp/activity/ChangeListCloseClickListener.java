/*
 * Closes ChangeListActivity when clicked, without calling setResult itself.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

class ChangeListCloseClickListener implements View.OnClickListener {
  final ChangeListActivity activity;

  ChangeListCloseClickListener(ChangeListActivity activity) {
    super();
    this.activity = activity;
  }

  public void onClick(View view) {
     this.activity.finish();
  }
}
