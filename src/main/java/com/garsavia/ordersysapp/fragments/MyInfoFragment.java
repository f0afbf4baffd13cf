/*
 * Fills the profile screen. onCreateView finds the profile fields and menu entries.
 * onActivityCreated requests the user info, attaches a click listener to each entry, and requests
 * the account balance for the stored userId. Both requests are asynchronous, and their callbacks
 * receive this fragment, so they can reach its package-private views and fields. onResume calls
 * requestMessages on every return to the screen. onActivityResult requests the user info again
 * when request 262 comes back with result 264.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.UserMessageTypeBean;
import com.garsavia.ordersysapp.bean.UserMessageTypeResponseBean;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 * 我的信息。
 *
 */
public class MyInfoFragment extends BaseFragment {
    private View rootView;
    private TextView skillsView; // 技能
    private TextView msgView; // 消息
    private TextView countView; // 工单统计
    private TextView sayView; // 用户评价
    private TextView aboutView; // 关于
    private TextView versionView; // 版本信息
    private TextView moneyView; // 资产信息
    /**
     * Package-private, unlike the menu entries above, so classes in this package holding this
     * fragment can fill these after a reply.
     */
    TextView nicknameView; // 昵称
    TextView mobileView; // 手机
    TextView mailView; // 邮箱
    TextView mailTxtView;//邮箱标识
    TextView levelView;
    TextView pointView;

    private RelativeLayout newLayout; // 完善信息
    private Button logoutButton; // 登出
    ProgressBar progressBar;

    String mail;

    //消息类型
    UserMessageTypeResponseBean messageTypeResponse;
    List<UserMessageTypeBean> messageTypes;

    String mobileNo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root takes no layout parameters from the container.
        rootView = inflater.inflate(R.layout.my_info_fragment, null);
        // icon
        titleMessageIcon = (ImageView) rootView.findViewById(R.id.title_message);
        nicknameView = (TextView) rootView.findViewById(R.id.nickname);
        mobileView = (TextView) rootView.findViewById(R.id.mobile);
        mailView = (TextView) rootView.findViewById(R.id.mail);
        mailTxtView=(TextView) rootView.findViewById(R.id.mail_txt);
        progressBar = (ProgressBar) rootView.findViewById(R.id.myprogress);
        levelView = (TextView) rootView.findViewById(R.id.level);
        pointView = (TextView) rootView.findViewById(R.id.point);
        skillsView = (TextView) rootView.findViewById(R.id.my_skills);
        moneyView = (TextView) rootView.findViewById(R.id.my_money);
        msgView = (TextView) rootView.findViewById(R.id.my_msg);
        countView = (TextView) rootView.findViewById(R.id.my_count);
        sayView = (TextView) rootView.findViewById(R.id.my_say);
        aboutView = (TextView) rootView.findViewById(R.id.my_about);
        versionView = (TextView) rootView.findViewById(R.id.my_version);
        logoutButton = (Button) rootView.findViewById(R.id.logout);
        newLayout = (RelativeLayout) rootView.findViewById(R.id.tv_layoutNew);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The views exist by now because onCreateView has run. The user info request goes out
        // before the listeners are attached, but its reply arrives later through the callback.
        super.onActivityCreated(savedInstanceState);

        // load user info
        loadUserInfo();

        // 技能点击事件
        skillsView.setOnClickListener(new InfoSkillAddClickListener(this));
        // 资产点击事件
        moneyView.setOnClickListener(new CapitalClickListener(this));
        // 消息点击事件
        msgView.setOnClickListener(new InfoMessageClickListener(this));
        // 工单统计点击事件
        countView.setOnClickListener(new StatisticsClickListener(this));
        // 用户评价点击事件
        sayView.setOnClickListener(new EvaluateClickListener(this));
        // 关于点击事件
        aboutView.setOnClickListener(new AboutClickListener(this));
        // 版本信息点击事件
        versionView.setOnClickListener(new UpdateCheckClickListener(this));
        // 消息图标
        titleMessageIcon.setOnClickListener(new MessageIntentClickListener(this));
        // 登出
        logoutButton.setOnClickListener(new LogoutClickListener(this));
        // 完善信息点击事件
        newLayout.setOnClickListener(new InfoEditClickListener(this));

        // 获取账户余额
        ApiUtils.getHttpUtils()
                .send(HttpRequest.HttpMethod.GET, ApiUtils.buildAccountBalanceUrl(prefs.getString("userId", "")), new BalanceRequestCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, not only the first, so messages are requested again every time the
        // screen comes back.
        requestMessages();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Reloads only for request 262 answered with 264; the parent call below still runs for
        // every result.
        if (requestCode == 262 && resultCode == 264) {
            // 重新加载用户信息
            loadUserInfo();
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Sends an asynchronous GET for the stored userId, or an empty string if none is saved;
     * UserInfoCallback handles the reply.
     */
    private void loadUserInfo() {
        // 获取用户信息
        ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET,
                ApiUtils.buildUserInfoUrl(prefs.getString("userId", "")),
                new UserInfoCallback(this));
    }
}
