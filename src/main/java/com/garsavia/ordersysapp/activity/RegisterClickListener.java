/*
 * Opens RegisterActivity and finishes LoginActivity, so Back from registration does not return to
 * this login instance.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    RegisterClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.loginActivity, RegisterActivity.class);
        this.loginActivity.startActivity(intent);
        this.loginActivity.finish();
    }
}
