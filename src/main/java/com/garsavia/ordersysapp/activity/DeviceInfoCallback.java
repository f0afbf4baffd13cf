/*
 * HTTP callback that stores a response body in the activity's shared preferences under a key
 * chosen by the type given at construction: "1" stores it as HARDWARE, "2" as SOFTWARE and "3" as
 * NET.
 */
package com.garsavia.ordersysapp.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class DeviceInfoCallback extends RequestCallBack<String> {

    final OrderBaseActivity activity;
    private final String type;


    DeviceInfoCallback(final OrderBaseActivity activity, final String type) {
        super();
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            // Any other type value stores nothing. Each branch uses commit, which writes
            // synchronously, so the value is saved by the time onSuccess returns.
            if ("1".equals(type)) {
                activity.sp.edit().putString("HARDWARE", responseInfo.result).commit();
            } else if ("2".equals(type)) {
                activity.sp.edit().putString("SOFTWARE", responseInfo.result).commit();
            } else if ("3".equals(type)) {
                activity.sp.edit().putString("NET", responseInfo.result).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
    }

    /**
     * Failures are ignored, so any value stored earlier under the key stays as it was.
     */
    @Override
    public void onFailure(HttpException e, String s) {

    }

}
