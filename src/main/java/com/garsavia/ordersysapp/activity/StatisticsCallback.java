/*
 * Parses the statistics reply, caches the raw JSON under the Statistics preference key and passes
 * the parsed bean to the activity's showStatistics.
 */
package com.garsavia.ordersysapp.activity;

import android.text.TextUtils;

import com.garsavia.ordersysapp.bean.MyStatisticResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class StatisticsCallback extends RequestCallBack<String> {

    final MyStatisticsActivity activity;

    StatisticsCallback(final MyStatisticsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Empty or null bodies are ignored.
        if (!TextUtils.isEmpty(responseInfo.result)) {
            try {
                MyStatisticResponseBean responseBean = activity.mapper.readValue(responseInfo.result,
                        MyStatisticResponseBean.class);
                // Caching runs only after parsing succeeds, so an unreadable body never replaces
                // the stored copy; an exception thrown in showStatistics is caught, but the cache
                // is already written by then.
                activity.sp.edit().putString("Statistics", responseInfo.result).commit();
                activity.showStatistics(responseBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtils.showToast(activity, "无法连接网络，请稍候重试！");
    }
}
