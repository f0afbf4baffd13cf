/*
 * Shows the engineer service agreement in a MessageDialog built from the login_dailog_layout
 * layout. The dialog has a fixed title, a fixed text body and one negative button that only closes
 * it.
 */
package com.garsavia.ordersysapp.activity;

import android.view.View;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.customview.MessageDialog;

class LoginAgreementClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    LoginAgreementClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        MessageDialog.Builder builder = new MessageDialog.Builder(this.loginActivity, R.layout.login_dailog_layout);
        builder
                .setMessage("全球领先的信息与通信解决方案供应商。我们围绕客户的需求持续创新，硬件，初始化安装服务，IBM Power System，类型Power5，型号9116-561，9116-570，型号9116-590，9116-595，标准安装服务。与合作伙伴开放合作，在电信网络、企"
                        + "业网络、消费者和云计算等领域构筑了端到端的解决方案优势。目前，产品和解决方案已经应用于140多个国家，服务全球1/3的人口。",
                        true);
        builder.setTitle("工程师服务协议");
        // AgreementDismissListener closes the dialog without touching agreementToggle, so reading
        // the text does not count as agreeing; LoginButtonClickListener still requires the toggle
        // to be checked.
        builder.setNegativeButton("我知道了", new AgreementDismissListener(this));
        builder.create().show();
    }
}
