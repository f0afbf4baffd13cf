/*
 * Displays the nickname, phone and email passed in through the launching intent and wires the
 * password, phone and email labels to their own click listeners. The values come only from the
 * extras; if the intent carries none, the three strings stay null.
 */
package com.garsavia.ordersysapp.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;

/**
 * 我的信息
 */
public class UserInfoActivity extends OrderBaseActivity {
    TextView phoneView;
    TextView emailView;
    private TextView nicknameView;
    private TextView phoneLabelView;
    private TextView emailLabelView;
    private TextView pwdView;
    
    boolean editable=true;
    private String nickName;
    private String mobileNumber;
    private String mailAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_info_layout);
        if (getIntent().getExtras()!=null){
            mailAddress=getIntent().getExtras().getString("mail","");
            mobileNumber=getIntent().getExtras().getString("mobile","");
            nickName=getIntent().getExtras().getString("nickname","");
        }
        nicknameView=(TextView)findViewById(R.id.my_nickname);
        nicknameView.setText(nickName);
        phoneLabelView=(TextView)findViewById(R.id.my_phone);
        phoneView=(TextView)findViewById(R.id.phone);
        phoneView.setText(mobileNumber);
        emailLabelView=(TextView)findViewById(R.id.my_email);
        emailView=(TextView)findViewById(R.id.email);
        emailView.setText(mailAddress);
        pwdView=(TextView)findViewById(R.id.my_pwd);
        pwdView.setOnClickListener(new UserInfoPwdClickListener(this));
        // Listeners go on the label rows, not on the views that show the phone and email values.
        phoneLabelView.setOnClickListener(new PhoneModifyClickListener(this));
        emailLabelView.setOnClickListener(new EmailModifyClickListener(this));
    }

}
