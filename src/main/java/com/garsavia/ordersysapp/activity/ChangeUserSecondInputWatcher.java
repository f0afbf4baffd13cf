package com.garsavia.ordersysapp.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class ChangeUserSecondInputWatcher implements TextWatcher {
  final ChangUserActivity activity;

  ChangeUserSecondInputWatcher(ChangUserActivity activity) {
    super();
    this.activity = activity;
  }

  public void afterTextChanged(Editable editable) {
  }

  public void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  public void onTextChanged(CharSequence text, int start, int before, int count) {
    // Keep both inputs summing up to the total; drop the last typed digit when it exceeds the total
    if(!TextUtils.isEmpty(text.toString()) && this.activity.newMoneyEdit.isFocused()) {
       // The focus check lets only typing reach here, not the other watcher's setText. Example:
       // totalMoney 10, typed 4 puts 6 in the other field; typed 15 is trimmed to "1".
       if(this.activity.totalMoney - Integer.parseInt(text.toString()) >= 0) {
          this.activity.oldMoneyEdit.setText((this.activity.totalMoney - Integer.parseInt(text.toString())) + "");
       }
       else {
          int length = text.length();
          this.activity.newMoneyEdit.setText(text.subSequence(0, length - 1).toString());
       }
    }
  }
}
