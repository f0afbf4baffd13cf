/*
 * Profile hub: it shows nickname, mobile and real name from shared preferences and routes six
 * label views to their own navigation listeners. An optional "detail_title" extra replaces the
 * header text and hides one layout block and its divider. Every resume asks the server whether the
 * engineer's profile is complete and passes the answer to UserInfoSyncCallback, and every return
 * from a child screen re-reads the preferences.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 新的我的信息
 */
public class UserInfoNewActivity extends OrderBaseActivity {
    TextView nicknameView;
    private TextView nameView;
    private TextView phoneLabelView;
    TextView realNameView;
    private TextView realNameLabelView;
    private TextView pwdView;
    private TextView accountView;
    private TextView skillView;
    private TextView titleView;
    private RelativeLayout container;
    private TextView mobileView;
    private View divider;

    boolean editable=true;
    private String titleText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title extra is read before the layout exists and applied only after the views are
        // found.
        if (getIntent().getExtras()!=null){
            titleText=getIntent().getExtras().getString("detail_title","");
        }
        setContentView(R.layout.user_info_new_layout);
        nameView=(TextView)findViewById(R.id.my_name);
        nicknameView=(TextView)findViewById(R.id.my_nickname);
        phoneLabelView=(TextView)findViewById(R.id.my_phone);
        mobileView=(TextView)findViewById(R.id.phone);
        realNameLabelView=(TextView)findViewById(R.id.my_realname);
        realNameView=(TextView)findViewById(R.id.realname);
        pwdView=(TextView)findViewById(R.id.my_pwd);
        accountView=(TextView)findViewById(R.id.my_zhanghu);
        skillView=(TextView)findViewById(R.id.my_skill);
        divider=(View)findViewById(R.id.tv_view);
        container=(RelativeLayout)findViewById(R.id.tv_layoutin3);
        titleView=(TextView)findViewById(R.id.detail_title);
        // Only a non-empty title changes the header; when one is given, the tv_layoutin3 block and
        // its divider are hidden.
        if (!TextUtils.isEmpty(titleText)){
            titleView.setText(titleText);
            container.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        // Values come from shared preferences rather than the intent, so changes that child
        // screens save there appear when onActivityResult re-reads them.
        nicknameView.setText(sp.getString("nickname",""));
        mobileView.setText(sp.getString("mobile",""));
        realNameView.setText(sp.getString("name",""));

        // The nickname listener sits on the my_name label, not on the nickname value view.
        nameView.setOnClickListener(new NickNameClickListener(this));
        pwdView.setOnClickListener(new UserPwdNavListener(this));
        accountView.setOnClickListener(new BindPayNavListener(this));
        skillView.setOnClickListener(new SkillAddNavListener(this));
        phoneLabelView.setOnClickListener(new PhoneNavListener(this));
        realNameLabelView.setOnClickListener(new RealNameNavListener(this));
    }

    /**
     * Refreshes all three values from preferences on any return, whatever the request or result
     * code, and answers 264 so the "my info" tab (request 262) reloads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(264);
        mobileView.setText(sp.getString("mobile",""));
        realNameView.setText(sp.getString("name",""));
        nicknameView.setText(sp.getString("nickname",""));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so each return to this
        // screen sends another request.
        ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET, ApiUtils.buildIsCompleteEngineerInfoUrl(sp.getString("userId", "")), new UserInfoSyncCallback(this));
    }
}
