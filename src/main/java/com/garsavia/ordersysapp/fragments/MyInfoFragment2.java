/*
 * A reduced profile screen with message, statistics, about, profile and logout entries and the
 * profile fields. onActivityCreated attaches the click listeners, then requests the user info,
 * whose reply goes to ProfileInfoCallback along with this fragment. onActivityResult repeats that
 * request when request 262 returns 264. Unlike MyInfoFragment it makes no balance request and does
 * not refresh anything in onResume.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
public class MyInfoFragment2 extends BaseFragment {
    private View rootView;
    private TextView msgView; // 消息
    private TextView countView; // 工单统计
    private TextView aboutView; // 关于
    /**
     * Package-private so classes in this package holding this fragment can fill them after the
     * user info reply.
     */
    TextView nicknameView; // 昵称
    TextView mobileView; // 手机
    TextView mailView; // 邮箱
    TextView levelView;
    TextView pointView;

    private RelativeLayout newLayout; // 完善信息
    private Button logoutButton; // 登出

    String mobileNo;

    //消息类型
    UserMessageTypeResponseBean messageTypeResponse;
    List<UserMessageTypeBean> messageTypes;

    String mail;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root takes no layout parameters from the container.
        rootView = inflater.inflate(R.layout.my_info_fragment2, null);
        msgView = (TextView) rootView.findViewById(R.id.my_msg);
        countView = (TextView) rootView.findViewById(R.id.my_count);
        aboutView = (TextView) rootView.findViewById(R.id.my_about);
        logoutButton = (Button) rootView.findViewById(R.id.logout);
        titleMessageIcon = (ImageView) rootView.findViewById(R.id.title_message);
        newLayout = (RelativeLayout) rootView.findViewById(R.id.tv_layoutNew);
        nicknameView = (TextView) rootView.findViewById(R.id.nickname);
        mobileView = (TextView) rootView.findViewById(R.id.mobile);
        mailView = (TextView) rootView.findViewById(R.id.mail);
        levelView = (TextView) rootView.findViewById(R.id.level);
        pointView = (TextView) rootView.findViewById(R.id.point);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The listeners are attached first, and only then is the user info requested.
        super.onActivityCreated(savedInstanceState);

        // 消息点击事件
        msgView.setOnClickListener(new InfoFragment2MessageClickListener(this));
        // 工单统计点击事件
        countView.setOnClickListener(new InfoFragment2StatisticsClickListener(this));
        // 关于点击事件
        aboutView.setOnClickListener(new InfoFragment2AboutClickListener(this));
        // 完善信息点击事件
        newLayout.setOnClickListener(new InfoFragment2UserInfoClickListener(this));
        // 登出
        logoutButton.setOnClickListener(new InfoFragment2LogoutClickListener(this));

        // load user info
        loadUserInfo();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // UserInfoActivity (request 262) answers 264 after a change.
        if (requestCode == 262 && resultCode == 264) {
            loadUserInfo();
        }
        // The parent handler runs for every result, including the reload case.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Uses the saved userId, or an empty-string default.
     */
    private void loadUserInfo() {
        // 获取用户信息
        ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET,
                ApiUtils.buildUserInfoUrl(prefs.getString("userId", "")),
                new ProfileInfoCallback(this));
    }
}
