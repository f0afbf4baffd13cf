/*
 * Opens ForgetPasswordActivity when the forgot-password view is tapped. Unlike
 * RegisterClickListener, it leaves LoginActivity running, so Back returns to the login form.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.view.View;

class ForgetPasswordClickListener implements View.OnClickListener {

    final LoginActivity loginActivity;

    ForgetPasswordClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.loginActivity, ForgetPasswordActivity.class);
        this.loginActivity.startActivity(intent);
    }
}
