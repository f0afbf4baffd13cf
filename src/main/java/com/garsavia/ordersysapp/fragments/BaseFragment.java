/*
 * Holds the shared setup for the app's fragments: a JSON mapper, an image loader, an HTTP client,
 * preferences and a local database, most of them created in onActivityCreated. A subclass must
 * find titleMessageIcon in its onCreateView, which runs first, for the message click listener to
 * be attached here. It must also call super.onActivityCreated before using prefs, dbUtils or
 * imageLoader. The class further offers a network check, a new-message request, an offline check
 * for a saved order and a short task that ends a pull-to-refresh with a toast.
 */
package com.garsavia.ordersysapp.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.ApplyOrderBean;
import com.garsavia.ordersysapp.bean.SaveOffLineJsonBean;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshListView;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class BaseFragment extends Fragment {
    protected ProgressDialog progressDialog;
    protected ObjectMapper jsonMapper = new ObjectMapper();

    protected BitmapUtils imageLoader;
    protected HttpUtils httpUtils = new HttpUtils();
    protected SharedPreferences prefs;
    protected DbUtils dbUtils;

    protected ImageView titleMessageIcon;
    protected List<ApplyOrderBean> orderCache = new ArrayList<ApplyOrderBean>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        com.umeng.update.c.b(false);

        // Opens the local database ORDERDB, the one that loadOrders and hasOfflineOrder query.
        dbUtils = DbUtils.create(getActivity(), "ORDERDB");
        imageLoader = new BitmapUtils(getActivity());
        imageLoader.configDefaultLoadFailedImage(R.drawable.failure);
        imageLoader.configDefaultLoadingImage(R.drawable.loading);

        prefs = getActivity().getSharedPreferences("OrderSysApp_sharepreference", Context.MODE_PRIVATE);
        // Writing skips null fields, and reading ignores JSON properties the beans do not declare,
        // so extra server fields do not make readValue fail.
        jsonMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        jsonMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // The timeout is 20000 ms, and both cache expiries are 0, so this client does not serve
        // GET responses from its cache.
        httpUtils.configTimeout(20000);
        httpUtils.configCurrentHttpCacheExpiry(0);
        httpUtils.configDefaultHttpCacheExpiry(0);
        if (titleMessageIcon != null) {
            titleMessageIcon.setOnClickListener(new BaseMessageClickListener(this));
        }
    }

    /**
     * Returns true only when an active network exists, is CONNECTED and reports itself available.
     * Any exception, such as a null getActivity after detach, yields false.
     */
    protected boolean isNetworkAvailable() {
        boolean result = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED && networkInfo.isAvailable()) {
                result = true;
            }
        } catch (Exception e) {
        }


        return result;
    }

    /**
     * Asks the server whether messages newer than the stored user_message_time exist, using "0"
     * when none is stored; BaseMessageStatusCallback receives the reply.
     */
    protected void requestMessages() {
        ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET, ApiUtils.buildExistNewMessageUrl(prefs.getString("userId", ""), "-1", prefs.getString("user_message_time", "0")),
                new BaseMessageStatusCallback(this));
    }

    /**
     * Returns true whenever the network is available, without touching the database. Offline, it
     * returns true only if a saved offline record matches both the order number and the role flag;
     * otherwise it shows a toast and returns false. A DbException leaves the result true.
     */
    protected boolean hasOfflineOrder(String orderId, String orderRole) {
        boolean result = true;
        if (!isNetworkAvailable()) {
            try {
                List<SaveOffLineJsonBean> tempSaveOffLineJsonBeans = dbUtils.findAll(Selector.from(SaveOffLineJsonBean.class).where(WhereBuilder.b("orderNumber", "=", orderId).and("flag", "=", orderRole)));
                if (tempSaveOffLineJsonBeans != null && tempSaveOffLineJsonBeans.size() > 0) {
                    result = true;
                } else {
                    Toast.makeText(getActivity(),"无法连接网络，请稍候重试！",Toast.LENGTH_SHORT).show();
                    result = false;
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Waits 500 ms off the main thread, then on the main thread completes the given list's refresh
     * and toasts the first string passed to execute. At least one string must be passed.
     */
    protected class RefreshTask extends AsyncTask<String, Void, Object> {
        private PullToRefreshListView listView;

        public RefreshTask(PullToRefreshListView listView) {
            this.listView = listView;
        }

        @Override
        protected Object doInBackground(String... messages) {
            return sleepAndReturn(messages);
        }

        @Override
        protected void onPostExecute(Object s) {
            onRefreshFinished((String) s);
        }

        protected String sleepAndReturn(String... strings) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return strings[0];
        }

        protected void onRefreshFinished(String message) {
            super.onPostExecute(message);
            listView.onRefreshComplete();
            ToastUtils.showToast(getActivity(), message);
        }
    }

}
