/*
 * Splash screen that preloads data on first login and then opens MainFrameActivity. An AsyncTask
 * shows a progress dialog and runs the preload calls in the background, but only when a user id is
 * stored. It then waits five seconds. Back on the UI thread, it dismisses the dialog, starts the
 * main screen and finishes this one.
 */
package com.garsavia.ordersysapp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.lidroid.xutils.http.client.HttpRequest;

public class WelcomeNewActivity extends OrderBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_welcome_new);
        new InitDataTask().execute("");
    }

    private void fetchUserInfo() {
        ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET, ApiUtils.buildIsCompleteEngineerInfoUrl(sp.getString("userId", "")), new WelcomeStatusCallback(this));
    }

    private class InitDataTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(WelcomeNewActivity.this, "", "首次登陆，正在加载数据，请稍候", true);
        }

        @Override
        protected String doInBackground(String... params) {
            return initInBackground(params);
        }

        @Override
        protected void onPostExecute(String s) {
            finishLoading(s);
        }

        protected String initInBackground(String[] params) {
            try {
                // With no stored user id nothing is fetched, but the pause below still runs.
                if (!TextUtils.isEmpty(sp.getString("userId",""))){
                    getQueryJson(false);
                    saveMessageType();
                    getUserAllMessage();
                    getJHQueryJson();
                    fetchUserInfo();
                    getTwoServiceList("1");
                    getTwoServiceList("2");
                    getTwoServiceList("3");
                }
                // The 5000 ms pause follows the preload calls; if any of them throws, the catch
                // skips the pause, yet the task still returns and moves on to the main screen.
                Thread.sleep(5000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void finishLoading(String result){
            // The dialog is dismissed before navigating, so it is not left attached to the
            // finishing activity.
            super.onPostExecute(result);
            progressDialog.dismiss();
            Intent intent = new Intent();
            intent.setClass(WelcomeNewActivity.this, MainFrameActivity.class);
            WelcomeNewActivity.this.startActivity(intent);
            WelcomeNewActivity.this.finish();
        }

    }
}
