/*
 * Receives check-state changes from a compound button for LoginActivity and does nothing with
 * them, so toggling has no effect.
 */
package com.garsavia.ordersysapp.activity;

import android.widget.CompoundButton;

class LoginCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    LoginCheckedChangeListener(final LoginActivity owner) {
        this.owner = owner;
    }

    final LoginActivity owner;

    @Override
    public void onCheckedChanged(final CompoundButton buttonView,
                                 final boolean isChecked) {

    }
}
