/*
 * Base activity that the screens below extend. onCreate loads the private preferences, an image
 * loader with default loading and failure images, a local database handle and a JSON mapper, and
 * sets up the shared HTTP client. onStart looks up optional title-bar views and attaches click
 * handlers to any it finds, so a subclass must call setContentView in its own onCreate. Helper
 * methods send GET requests built from the stored userId and pass the responses to callback
 * objects. checkNet and checkOffLine decide whether an action may go ahead offline, and two inner
 * tasks handle a delayed pull-to-refresh and a countdown reported through mHandlerBase.
 */
package com.garsavia.ordersysapp.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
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

import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class OrderBaseActivity extends Activity{
	/**
	 * Configured in onCreate: null fields are left out when serializing, and unknown JSON
	 * properties are ignored when deserializing.
	 */
	public ObjectMapper mapper = new ObjectMapper();
	protected BitmapUtils bitmapUtils;
	/**
	 * Seeded with 100, so each activity instance produces the same sequence of values for
	 * getRandom.
	 */
	private Random num = new Random(100);
	/**
	 * Refers to the static client held by ApiUtils, so the timeout and cache settings in onCreate
	 * are applied to that one shared object each time any subclass is created.
	 */
	protected HttpUtils http = ApiUtils.httpUtils;
	protected DbUtils db;
	protected ProgressDialog progressDialog;
	protected ImageView left;
	protected ImageView title_message;
	public SharedPreferences sp;
	/**
	 * Not created here; CountdownTask cancels it, so a subclass must assign and schedule it before
	 * the countdown runs.
	 */
	protected Timer timer;
	/**
	 * Left null here; RegisterActivity assigns it from its layout.
	 */
	protected Button sendCode;
	/**
	 * 倒计时<br>
	 */
	private int secondsLeft = 60;

	/**
	 * Receives countdown messages from CountdownTask: what 0 carries the remaining seconds and
	 * what 1 marks the end.
	 */
	protected Handler mHandlerBase = new CountdownHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The "userId" and "user_message_time" keys read by the request helpers come from this
		// file.
		sp = this.getSharedPreferences("OrderSysApp_sharepreference", MODE_PRIVATE);
		overridePendingTransition(R.anim.push_left_in, R.anim.out_to_left);
		// 初始化bitmapUtils
		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.failure);
		bitmapUtils.configDefaultLoadingImage(R.drawable.loading);
		// Opens the local database; checkOffLine queries its SaveOffLineJsonBean rows.
		db = DbUtils.create(this,"ORDERDB");
		mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
		// 反序列化时忽略实体类中不存在的字段
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		// 初始化httpUtils
		http.configTimeout(20000);
		// An expiry of 0 makes cached GET responses expire immediately, so each request goes to
		// the network.
		http.configCurrentHttpCacheExpiry(0);
		http.configDefaultHttpCacheExpiry(0);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// These lookups run after the subclass has called setContentView and return null when its
		// layout has no such view.
		left = (ImageView) this.findViewById(R.id.left);
		title_message = (ImageView) this.findViewById(R.id.title_message);
		if (left != null) {
			// PayFailedActivity and RegisterActivity replace this listener after calling
			// super.onStart.
			left.setOnClickListener(new BackClickListener(this));
		}
		if(title_message!=null){
			title_message.setOnClickListener(new MessageListClickListener(this));
		}
	}
	
	protected boolean checkNet(){
		boolean isok = false;
		try {
			ConnectivityManager con = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = con.getActiveNetworkInfo();
			// Reports online only when there is an active network, its state is CONNECTED and it
			// is available; any exception gives false.
			if(info!=null&&info.getState()==NetworkInfo.State.CONNECTED&&info.isAvailable()){
				isok = true;
			}
			return isok;
		} catch (Exception e) {
			return false;
		}

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
			// Finishes with the reverse slide animation, and the event is still passed on to the
			// superclass.
			this.finish();
			OrderBaseActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.out_to_right);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 获取用户的订单查询sharepreference
	 */
	public void getQueryJson(boolean flag) {
		// The flag is only passed on to UserQueryCallback. If no userId is stored, an empty string
		// is used.
		http.send(HttpRequest.HttpMethod.GET, ApiUtils.buildQueryConditionOrderUrl(sp.getString("userId", "")),
					new UserQueryCallback(this,flag));
	}
	
	/**
	 * 获取用户的消息类型sharepreference
	 */
	public void saveMessageType() {
		http.send(HttpRequest.HttpMethod.GET, ApiUtils.buildGetMessageTypeListUrl(sp.getString("userId", "")),
					new MessageTypeCallback(this));
	}
	
	/**
	 * 获取用户的全部消息sharepreference
	 */
	public void getUserAllMessage() {
		// Sends "1" and the last stored user_message_time, or "0" when none is stored.
		http.send(HttpRequest.HttpMethod.GET, ApiUtils.buildGetUserAllMessageUrl(sp.getString("userId", ""),"1",sp.getString("user_message_time","0")),
					new UserMessageCallback(this));
	}


	protected String getRandom(){
		// nextInt can return a negative number, so the appended value may carry a minus sign.
		return "&random_flag="+num.nextInt();
	}
	
	/**
	 * 获取用户平台单的查询sharepreference
	 */
	protected void getJHQueryJson(){
		http.send(HttpRequest.HttpMethod.GET,ApiUtils.buildLoadPlatformOrderListConditionUrl(sp.getString("userId", "")),
				new JhUserQueryCallback(this));
	}
	
	/**
	 * 检查本地数据库是否有未上传的离线数据
	 */
	protected boolean checkOffLine(String orderNumber,String flag){
		// Online always returns true. Offline, it returns true only when stored rows match both
		// orderNumber and flag, and otherwise shows a toast and returns false.
		if(checkNet()){
			return true;
		}else{

			try {
				List<SaveOffLineJsonBean> datas = db.findAll(Selector.from(SaveOffLineJsonBean.class).where(WhereBuilder.b("orderNumber", "=", orderNumber).and("flag", "=", flag)));
				if(datas==null||datas.size()<=0){
					Toast.makeText(this,"无法连接网络，请稍候重试！", Toast.LENGTH_SHORT).show();
					return false;
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
			return true;
		}
	}
	
	protected void getTwoServiceList(String code){
		// Uses ApiUtils.getHttpUtils() instead of the http field, and passes code to the callback
		// along with the response.
		ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET,
				ApiUtils.buildTwoServiceListUrl(code), new DeviceInfoCallback(this, code));
	}
	
	
	
	/**
	 * Waits 500 ms in the background, then on the UI thread ends the list refresh and shows the
	 * first argument as a toast.
	 */
	protected class PullRefreshTask extends AsyncTask<String , Void , String> {
		private PullToRefreshListView pullList;
		
		public PullRefreshTask(PullToRefreshListView pullList){
			this.pullList = pullList;
		}
		
		@Override
		protected String doInBackground(String... params) {
			return delayAndReturn(params);
		}
		
		protected String delayAndReturn(String...params){
			try {
				// Simulates a background job.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// execute must be given at least one string, or this index throws.
			return params[0];
		}
		
		@Override
		protected void onPostExecute(String result) {
			onResult(result);
		}
		
		/**
		 * Called from onPostExecute on the UI thread, so touching the list and showing a toast
		 * here is allowed.
		 */
		protected void onResult(String result){
			super.onPostExecute(result);
			pullList.onRefreshComplete();
			ToastUtils.showToast(OrderBaseActivity.this, result);
		}
	}
	
	/**
	 * 倒计时 线程
	 */
	protected class CountdownTask extends TimerTask {
		@Override
		public void run() {
			// Trace from 60: the first runs send 59, 58 … down to 1. The next run finds 1, cancels
			// the timer and sends what=1 with obj 1.
			if (secondsLeft > 1) {
				secondsLeft--;
				Message message = new Message();
				message.what = 0;
				message.obj = secondsLeft;
				mHandlerBase.sendMessage(message);
	
			} else {
				timer.cancel();
				Message message = new Message();
				message.what = 1;
				message.obj = secondsLeft;
				mHandlerBase.sendMessage(message);
				// Reset after cancelling so that a later countdown starts again from 60.
				secondsLeft = 60;
			}
			
		}
	}
}
