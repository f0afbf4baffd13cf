/*
 * Shows an order that is open for grabbing. The "orderType" extra picks the bottom bar: true shows
 * only an abandon button, false shows the grab and later buttons. Without a network connection,
 * the detail comes from the local database row saved for this order with flag "01" and is shown by
 * showOfflineDetail. With a connection the detail is fetched, and whether an "orderTitle" extra
 * was given decides which callback receives the response. loadApplicants and loadApplyStatus send
 * further requests for this order but are not called in this class.
 */
package com.garsavia.ordersysapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.ApplyOrderResponseDetailBean;
import com.garsavia.ordersysapp.bean.SaveOffLineJsonBean;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

public class ApplyOrderDetailActivity extends OrderBaseActivity {
    boolean enabled = true;
    TextView detailDescText;
    
	private Button laterButton;
	private Button cancelButton;
	Button confirmButton;
	
	String orderNumber;
	TextView orderNumberText;
	TextView companyText;
	TextView orderTimeText;
	TextView locationText;
	TextView employerNameText;
	TextView priceText;
	TextView applyCountText;
	TextView applyCloseTimeText;
	TextView serviceStartTimeText;
	TextView serviceEndTimeText;
	ImageView typeImage;
	
    private LinearLayout bottomLayout;
    private LinearLayout cancelLayout;
    private boolean orderTypeFlag = false;
    
    private TextView titleText;
    private String orderTitle;
    
    private String statusCode = "0";
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.detail_info_layout);
		titleText = (TextView)findViewById(R.id.detail_title);		
		// With no extras, orderNumber and orderTitle stay null. isEmpty(null) is true, so the
		// title is left untouched and loadDetail is chosen.
		if(getIntent().getExtras() != null    ) {
			orderNumber = getIntent().getExtras().getString("orderNumber", "");
			// getBoolean returns false when the key is missing, so the grab and later bar is the
			// default.
			orderTypeFlag = getIntent().getExtras().getBoolean("orderType");
			orderTitle = getIntent().getExtras().getString("orderTitle", "");
			if(!TextUtils.isEmpty(orderTitle)){
				titleText.setText(orderTitle);
			}
		}		
		// Although its id is detailDesWeb, this view is a TextView; a click on it goes to
		// WebInfoClickListener.
		detailDescText = (TextView)findViewById(R.id.detailDesWeb);
		orderNumberText = (TextView)findViewById(R.id.orderNumber);
		companyText = (TextView)findViewById(R.id.ordercompany);
		locationText = (TextView)findViewById(R.id.location);
		priceText = (TextView)findViewById(R.id.price);
		employerNameText = (TextView)findViewById(R.id.employerName);
		orderTimeText = (TextView)findViewById(R.id.orderTime);
		applyCountText = (TextView)findViewById(R.id.applyCount);		
		applyCloseTimeText = (TextView)findViewById(R.id.applyCloseTime);
		serviceStartTimeText = (TextView)findViewById(R.id.serviceStartTime);
		serviceEndTimeText = (TextView)findViewById(R.id.serviceEndTime);
		bottomLayout = (LinearLayout)findViewById(R.id.bottomLayout);
		cancelLayout = (LinearLayout)findViewById(R.id.bottomLayout1);
		confirmButton = (Button)findViewById(R.id.okgo);
		laterButton = (Button)findViewById(R.id.later);
		cancelButton = (Button)findViewById(R.id.cancel);
		
		typeImage = (ImageView)findViewById(R.id.image_type);
		detailDescText.setOnClickListener(new WebInfoClickListener(this));
		if(orderTypeFlag) {
			bottomLayout.setVisibility(View.GONE);	
			cancelLayout.setVisibility(View.VISIBLE);
			cancelButton.setOnClickListener(new AbandonClickListener(this));	
		}else {
			cancelLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.VISIBLE);	
			confirmButton.setOnClickListener(new GrabClickListener(this));
			laterButton.setOnClickListener(new FinishClickListener(this));
		}
		
		// On the offline path no request is sent. If no saved row matches, the views keep their
		// layout text.
		if(!checkNet()) {
			try {
				// Only the first matching row is used. A DbException is printed and the screen
				// stays unfilled.
				List<SaveOffLineJsonBean> offLineDetailList = db.findAll(Selector.from(SaveOffLineJsonBean.class).where(
						WhereBuilder.b("orderNumber", "=", orderNumber).and("flag", "=", "01")));
				if(offLineDetailList!=null && offLineDetailList.size()>0) {
					showOfflineDetail(offLineDetailList.get(0));
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}else {
			// Both loaders request the same URL and differ only in callback:
			// ApplyOrderDetailSaveCallback when there is no title, ApplyOrderDetailCallback when
			// there is one.
			if(TextUtils.isEmpty(orderTitle)) {
				loadDetail();
			}else {
				loadDetailWithTitle();
			}	
		}
	}

	private void loadDetail() {
		ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET,
				ApiUtils.buildApplyOrderDetailUrl(sp.getString("userId", ""),orderNumber),
				new ApplyOrderDetailSaveCallback(this));
	}
	
	private void loadDetailWithTitle() {
		ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET,
				ApiUtils.buildApplyOrderDetailUrl(sp.getString("userId", ""),orderNumber),
				new ApplyOrderDetailCallback(this));
	}

	/**
	 * Sends a GET built by buildApplyOrderUrl for the stored user and this order, with the
	 * response handled by ApplyOrderSubmitCallback.
	 */
	final void loadApplicants() {
		ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET,
				ApiUtils.buildApplyOrderUrl(sp.getString("userId", ""),orderNumber),
				new ApplyOrderSubmitCallback(this));
	}

	/**
	 * Follows the same pattern with the cancel-order detail URL and ApplyOrderAcceptCallback.
	 */
	final void loadApplyStatus() {
		ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET,
				ApiUtils.buildCancelOrderDetailUrl(sp.getString("userId", ""),orderNumber),
				new ApplyOrderAcceptCallback(this));
	}
	
	private void showOfflineDetail(SaveOffLineJsonBean detailSaveBean){
		try {
			// The saved JSON is parsed into an ApplyOrderResponseDetailBean, and only status "0"
			// fills the views. Any exception, such as a parse error or a null data object, is
			// printed, and fields set before it keep their new text.
			ApplyOrderResponseDetailBean detailBean = mapper.readValue(detailSaveBean.getJson(), ApplyOrderResponseDetailBean.class);
			if("0".equals(detailBean.getStatus())) {
				orderNumberText.setText("订单编号："+detailBean.getData().getOrderNumber());
				companyText.setText("单位："+detailBean.getData().getCompanyName());
				priceText.setText(detailBean.getData().getPrice());
				locationText.setText(detailBean.getData().getLocation());
				employerNameText.setText(detailBean.getData().getEmployName());
				orderTimeText.setText("发布时间："+detailBean.getData().getOrderTime());		
				applyCountText.setText(detailBean.getData().getApplyCount()+"人已抢");		
				// The close time is shown as it was stored, not recomputed from the current time.
				applyCloseTimeText.setText("距抢单截止还有"+detailBean.getData().getApplyCloseTime());
				serviceStartTimeText.setText("服务开始时间："+detailBean.getData().getServiceStartTime());
				serviceEndTimeText.setText("服务结束时间："+detailBean.getData().getServiceEndTime());
				detailDescText.setText(ApiUtils.toHalfWidth(detailBean.getData().getDetailDesc()));
				bitmapUtils.display(typeImage, detailBean.getData().getImg());
				// This label is set here, on the offline path only.
				confirmButton.setText(getString(R.string.now_get));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
