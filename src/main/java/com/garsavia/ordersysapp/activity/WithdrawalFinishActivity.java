/*
 * Shows the outcome of a withdrawal: the "num_flag" extra picks a success or a failure icon under
 * a shared title.
 */
package com.garsavia.ordersysapp.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;

/**
 * 提现完成
 */
public class WithdrawalFinishActivity extends OrderBaseActivity {
    private ImageView successIcon;
    private ImageView failIcon;
    private TextView titleView;
    private String resultFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getIntent().getExtras()!=null){
            resultFlag=getIntent().getExtras().getString("num_flag","");
        }
        setContentView(R.layout.withdrawal_finish_layout);
        successIcon=(ImageView)findViewById(R.id.img_s);
        failIcon=(ImageView)findViewById(R.id.img_f);
        titleView=(TextView)findViewById(R.id.detail_title);
        // Only the exact string "0" counts as success; any other value, an empty string or missing
        // extras show the failure icon.
        if ("0".equals(resultFlag)) {
            successIcon.setVisibility(View.VISIBLE);
            failIcon.setVisibility(View.GONE);
            titleView.setText("提现结果");
        } else {
            failIcon.setVisibility(View.VISIBLE);
            successIcon.setVisibility(View.GONE);
            // Both branches set the same title text, so only the icon differs.
            titleView.setText("提现结果");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
