/*
 * Password change form: it shows the stored nickname and hands submission to
 * PasswordSubmitListener when save is tapped.
 */
package com.garsavia.ordersysapp.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;

public class UserPwdActivity extends OrderBaseActivity {
    private TextView nicknameView;
    /**
     * Unlike the nickname and save views, the three password fields are package-visible, so other
     * classes in this package can read them.
     */
    EditText oldPasswordView;
    EditText newPasswordView;
    EditText confirmPasswordView;

    private TextView saveView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_pwd_layout);
        nicknameView=(TextView)findViewById(R.id.my_nickname);
        oldPasswordView=(EditText)findViewById(R.id.my_password);
        newPasswordView=(EditText)findViewById(R.id.my_new_password);
        confirmPasswordView=(EditText)findViewById(R.id.my_new_password1);
        saveView=(TextView)findViewById(R.id.save);
        nicknameView.setText(sp.getString("nickname",""));
        saveView.setOnClickListener(new PasswordSubmitListener(this));
    }
}
