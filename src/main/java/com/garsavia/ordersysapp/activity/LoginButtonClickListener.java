/*
 * Starts a login from the login form. It refuses with a toast unless agreementToggle is checked.
 * Otherwise it copies the trimmed username and password into LoginActivity's fields and calls
 * login only if validateInput accepts them.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

import com.garsavia.ordersysapp.util.ToastUtils;

class LoginButtonClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    LoginButtonClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.loginActivity.agreementToggle.isChecked()) {
            // The text is trimmed before validation, so spaces alone count as empty.
            this.loginActivity.username = this.loginActivity.usernameEdit.getText().toString().trim();
            this.loginActivity.password = this.loginActivity.passwordEdit.getText().toString().trim();

            // validateInput decides whether any request is sent; when it returns false, nothing
            // further happens here and the stored fields keep the new trimmed values.
            if (this.loginActivity.validateInput(this.loginActivity.username,
                    this.loginActivity.password)) {
                this.loginActivity.login(this.loginActivity.username.trim(),
                        this.loginActivity.password.trim());
            }

        } else {
            // An unchecked agreement stops here before the edit fields are read, so username and
            // password keep whatever values they held before.
            ToastUtils.showToast(this.loginActivity, "请同意工程师协议");
        }
    }
}
