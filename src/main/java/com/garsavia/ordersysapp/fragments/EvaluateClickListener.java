/*
 * Click handler for MyInfoFragment that opens EvaluateListActivity. When online it opens the list
 * directly. When offline it shows a toast and opens the list only if the fragment's local database
 * holds matching evaluation rows.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.view.View;

import com.garsavia.ordersysapp.activity.EvaluateListActivity;
import com.garsavia.ordersysapp.bean.EvaluateInfoBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

class EvaluateClickListener implements android.view.View.OnClickListener {
    final MyInfoFragment fragment;

    EvaluateClickListener(MyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.isNetworkAvailable();
        if (!fragment.isNetworkAvailable()) {
            ToastUtils.showToast(fragment.getActivity(), "\u65E0\u6CD5\u8FDE\u63A5\u7F51\u7EDC\uFF0C\u8BF7\u7A0D\u5019\u91CD\u8BD5\uFF01");
            // Offline: only open the list when locally stored evaluations exist
            try {
                // Looks up local EvaluateInfoBean rows whose qufenflag column equals "05". The
                // fragment's dbUtils must be set up before this click can run.
                List list = fragment.dbUtils.findAll(Selector.from(EvaluateInfoBean.class).where(WhereBuilder.b("qufenflag", "=", "05")));
                // A null or empty result leaves the user on the current screen, with the toast as
                // the only effect.
                if (list != null && list.size() > 0) {
                    Intent intent = new Intent(fragment.getActivity(), EvaluateListActivity.class);
                    fragment.startActivity(intent);
                }
            } catch (DbException e) {
                // A database error is only logged, so the list stays closed.
                e.printStackTrace();
            }
        } else {
            // When online, no local data is checked before opening the list.
            Intent intent = new Intent(fragment.getActivity(), EvaluateListActivity.class);
            fragment.startActivity(intent);
        }
    }
}
