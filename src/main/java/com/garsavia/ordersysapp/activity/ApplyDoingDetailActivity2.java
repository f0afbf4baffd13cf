/*
 * Shows one in-progress order and its service progress. loadDetail sends a GET, built from the
 * stored userId and the orderNumber extra, to DetailRefreshCallback. showDetail fills the text
 * views, the HTML description, the type image and a row of up to seven progress steps from a
 * DoWorkOrderResponseDetailBean. Each step is drawn as finished, current or pending from its own
 * time and the time of the step before it. onCreate must bind every view before loadDetail runs,
 * and a return from request 111 with result 112 reloads the whole detail.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.DoWorkOrderResponseDetailBean;
import com.garsavia.ordersysapp.bean.ServiceStateBean;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

public class ApplyDoingDetailActivity2 extends OrderBaseActivity{

	private WebView detailWebView;
	TextView publisherMobileText;
	
	private TextView orderNumberText;
	private TextView locationText;
	private TextView employerNameText;
	private TextView publisherNameText;
	private TextView priceText;
	private TextView orderTimeText;
	private TextView serviceStartTimeText;
	private TextView serviceEndTimeText;
	
	private ImageView typeImage;
	private Button okButton;
	
	private LinearLayout bottomLayout;

	/**
	 * Taken from the "orderNumber" extra. It stays null when the activity starts with no extras
	 * and is then passed to the URL builder unchanged.
	 */
	String orderNumber;
	
	private TextView stateText1;
	private TextView stateText2;
	private TextView stateText3;
	private TextView stateText4;
	private TextView stateText5;
	private TextView stateText6;
	private TextView stateText7;
	List<ServiceStateBean> serviceStates;
	/**
	 * getStateView returns this group's children by index, and those children receive each step's
	 * time text and icon.
	 */
	private RadioGroup stateGroup;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.detail_info_doing_layout2);
		if(getIntent().getExtras() != null    ) {
			// The "" default applies only when extras exist but lack this key.
			orderNumber = getIntent().getExtras().getString("orderNumber", "");		
		}
		bottomLayout = (LinearLayout)findViewById(R.id.bottomLayout);
		
		detailWebView = (WebView)findViewById(R.id.detailDesWeb);
		orderNumberText = (TextView)findViewById(R.id.orderNumber);
		locationText = (TextView)findViewById(R.id.location);
		priceText = (TextView)findViewById(R.id.price);
		employerNameText = (TextView)findViewById(R.id.employerName);
		orderTimeText = (TextView)findViewById(R.id.orderTime);
		serviceStartTimeText = (TextView)findViewById(R.id.serviceStartTime);
		serviceEndTimeText = (TextView)findViewById(R.id.serviceEndTime);		
		publisherNameText = (TextView)findViewById(R.id.publisher_name);		
		typeImage = (ImageView)findViewById(R.id.image_type);
		publisherMobileText = (TextView)findViewById(R.id.publisher_mobile);
		
		stateText1 = (TextView)findViewById(R.id.state01);
		stateText2 = (TextView)findViewById(R.id.state02);
		stateText3 = (TextView)findViewById(R.id.state03);
		stateText4 = (TextView)findViewById(R.id.state04);
		stateText5 = (TextView)findViewById(R.id.state05);
		stateText6 = (TextView)findViewById(R.id.state06);
		stateText7 = (TextView)findViewById(R.id.state07);
		stateGroup = (RadioGroup)findViewById(R.id.radiogroup);

		// showDetail shows or hides this button together with bottomLayout, depending on
		// updateEngineer.
		okButton = (Button)findViewById(R.id.okgo);
		okButton.setOnClickListener(new ChangeUserClickListener(this));
		
		publisherMobileText.setOnClickListener(new CallEngineerClickListener(this));		
		// This call comes last so that every field showDetail writes to is already bound.
		loadDetail();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request or result code leaves the screen as it is.
		if(requestCode == 111 && resultCode == 112) {
			loadDetail();
		} 
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Each call fetches the whole detail again; the stored userId falls back to "" when absent.
	 */
	private void loadDetail() {
		ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET,
				ApiUtils.buildDoWorkOrderDetailByTwoUrl(sp.getString("userId", ""), orderNumber),
				new DetailRefreshCallback(this));
	}

	/**
	 * Assumes getData() and its service_state are non-null.
	 */
	void showDetail(DoWorkOrderResponseDetailBean bean) {
		orderNumberText.setText("订单编号："+bean.getData().getOrderNumber());
		priceText.setText(bean.getData().getPrice());
		locationText.setText(bean.getData().getLocation());		
		employerNameText.setText("工程师："+ bean.getData().getEngineerName());
		orderTimeText.setText("发包方："+bean.getData().getEmployName());		
		serviceStartTimeText.setText("服务开始时间："+bean.getData().getServiceStartTime());
		serviceEndTimeText.setText("服务结束时间："+bean.getData().getServiceEndTime());		
		publisherNameText.setText("一线工程师："+bean.getData().getEngineerName());
		publisherMobileText.setText(bean.getData().getEngineerPhone());

		// A null description becomes "" before wrapping, and the null base URL leaves relative
		// links in the HTML with no base.
		String des = bean.getData().getDetailDesc()==null?"":bean.getData().getDetailDesc();
		detailWebView.loadDataWithBaseURL(null, ApiUtils.wrapHtml(des), "text/html", "utf-8",null);
		bitmapUtils.display(typeImage, bean.getData().getImg());
		
		serviceStates = bean.getData().getService_state();
		// Calling equals on the literal copes with a null updateEngineer: any value but "1", null
		// included, hides both the button and bottomLayout.
		if("1".equals(bean.getData().getUpdateEngineer())) {
			okButton.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
		}else {
			okButton.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
		}
		
		// The seven labels are bound by position, so entry k always names step k+1; the labels
		// past the last step of a shorter process stay empty.
		TextView[] stateTexts = { stateText1, stateText2, stateText3, stateText4, stateText5, stateText6, stateText7 };
		// The loop stops at whichever length is shorter, so with nine steps only the first seven
		// get names.
		for (int i = 0; i < serviceStates.size() && i < stateTexts.length; i++) {
			stateTexts[i].setText(serviceStates.get(i).getService_state_name());
		}
		
		// Unlike the name loop, this loop is bounded only by the step count. A time such as "A
		// B", with a double space, is shown on two lines, "A" and "B". A null time clears the
		// view.
		for (int i = 0; i < serviceStates.size(); i++) {
			if(serviceStates.get(i).getService_state_time()!=null) {
				getStateView(i).setText(serviceStates.get(i).getService_state_time().replaceAll("  ", "\n"));
			}else {
				getStateView(i).setText("");
			}
			
			// The first step uses the left-end icons and has no predecessor, so it never gets the
			// disabled icon. With no time it gets the enabled icon and colour 1; with a time it
			// gets the finished icon and colour 3. A single-step list also lands here, so the
			// right-end icons are never used for it.
			if(i==0) {
				if(TextUtils.isEmpty(serviceStates.get(i).getService_state_time())) {
					Drawable st_icon = getResources().getDrawable(R.drawable.process_enable_left);
					// setCompoundDrawables draws a drawable only within its bounds, so the bounds
					// are set to its minimum size first; without this the icon would have no size.
					st_icon.setBounds(0,0, st_icon.getMinimumWidth(), st_icon.getMinimumHeight());
					getStateView(i).setCompoundDrawables(null, st_icon, null, null);
					setStateColor(1,i);
				}else {
					Drawable st_icon = getResources().getDrawable(R.drawable.process_finish_left);
					st_icon.setBounds(0,0, st_icon.getMinimumWidth(), st_icon.getMinimumHeight());
					getStateView(i).setCompoundDrawables(null, st_icon, null, null);
					setStateColor(3,i);
				}

			}else if(i==serviceStates.size()-1) {
				if(TextUtils.isEmpty(serviceStates.get(i).getService_state_time())) {
					// i-1 is valid here because i==0 was handled by the first branch, so i is at
					// least 1.
					if(TextUtils.isEmpty(serviceStates.get(i-1).getService_state_time())) {
						Drawable st_icon = getResources().getDrawable(R.drawable.process_disable_right);
						st_icon.setBounds(0,0, st_icon.getMinimumWidth(), st_icon.getMinimumHeight());
						getStateView(i).setCompoundDrawables(null, st_icon, null, null);
						setStateColor(1,i);
					}else {
						Drawable st_icon = getResources().getDrawable(R.drawable.process_enable_right);
						st_icon.setBounds(0,0, st_icon.getMinimumWidth(), st_icon.getMinimumHeight());
						getStateView(i).setCompoundDrawables(null, st_icon, null, null);
						setStateColor(2,i);
					}
				}else {
					Drawable st_icon = getResources().getDrawable(R.drawable.process_finish_right);
					st_icon.setBounds(0,0, st_icon.getMinimumWidth(), st_icon.getMinimumHeight());
					getStateView(i).setCompoundDrawables(null, st_icon, null, null);
					setStateColor(3,i);
				}
			}else {
				// Middle steps follow the same three rules with the center icons. Trace for four
				// steps where only steps 0 and 1 have times: step 0 is finished left, step 1
				// finished center, step 2 enabled center in colour 2, and step 3 disabled right in
				// colour 1.
				if(TextUtils.isEmpty(serviceStates.get(i).getService_state_time())) {
					if(TextUtils.isEmpty(serviceStates.get(i-1).getService_state_time())) {
						Drawable st_icon = getResources().getDrawable(R.drawable.process_disable_center);
						st_icon.setBounds(0,0, st_icon.getMinimumWidth(), st_icon.getMinimumHeight());
						getStateView(i).setCompoundDrawables(null, st_icon, null, null);
						setStateColor(1,i);
					}else {
						Drawable st_icon = getResources().getDrawable(R.drawable.process_enable_center);
						st_icon.setBounds(0,0, st_icon.getMinimumWidth(), st_icon.getMinimumHeight());
						getStateView(i).setCompoundDrawables(null, st_icon, null, null);
						setStateColor(2,i);
					}
				}else {
					Drawable st_icon = getResources().getDrawable(R.drawable.process_finish_center);
					st_icon.setBounds(0,0, st_icon.getMinimumWidth(), st_icon.getMinimumHeight());
					getStateView(i).setCompoundDrawables(null, st_icon, null, null);
					setStateColor(3,i);
				}
			}
		}
		
	}

	/**
	 * The child at position inx is cast to TextView, so the group's children must be TextViews in
	 * step order.
	 */
	private TextView getStateView(int inx) {
		return (TextView) stateGroup.getChildAt(inx);
	}

	/**
	 * Types 1, 2 and 3 each pick one fixed colour, and inx 0 to 6 selects stateText1 to
	 * stateText7; any other type or index changes nothing. The colour goes to the stateText
	 * fields, while the icon and the time go to the group's children.
	 */
	private void setStateColor(int type,int inx) {
		if(type == 1) {
			//待办状态颜色
			if(inx==1) {
				stateText2.setTextColor(Color.parseColor("#76838C"));
			}else if(inx==2) {
				stateText3.setTextColor(Color.parseColor("#76838C"));
			}else if(inx==3) {
				stateText4.setTextColor(Color.parseColor("#76838C"));
			}else if(inx==4) {
				stateText5.setTextColor(Color.parseColor("#76838C"));
			}else if(inx==5) {
				stateText6.setTextColor(Color.parseColor("#76838C"));
			}else if(inx==6) {
				stateText7.setTextColor(Color.parseColor("#76838C"));
			}else if(inx==0) {
				stateText1.setTextColor(Color.parseColor("#76838C"));
			}
			
		}else if(type == 2) {
			//进行中状态颜色
			if(inx==1) {
				stateText2.setTextColor(Color.parseColor("#E64640"));
			}else if(inx==2) {
				stateText3.setTextColor(Color.parseColor("#E64640"));
			}else if(inx==3) {
				stateText4.setTextColor(Color.parseColor("#E64640"));
			}else if(inx==4) {
				stateText5.setTextColor(Color.parseColor("#E64640"));
			}else if(inx==5) {
				stateText6.setTextColor(Color.parseColor("#E64640"));
			}else if(inx==6) {
				stateText7.setTextColor(Color.parseColor("#E64640"));
			}else if(inx==0) {
				stateText1.setTextColor(Color.parseColor("#E64640"));
			}
		}else if(type == 3) {
			//已完成状态颜色
			if(inx==1) {
				stateText2.setTextColor(Color.parseColor("#6Dbb4b"));
			}else if(inx==2) {
				stateText3.setTextColor(Color.parseColor("#6Dbb4b"));
			}else if(inx==3) {
				stateText4.setTextColor(Color.parseColor("#6Dbb4b"));
			}else if(inx==4) {
				stateText5.setTextColor(Color.parseColor("#6Dbb4b"));
			}else if(inx==5) {
				stateText6.setTextColor(Color.parseColor("#6Dbb4b"));
			}else if(inx==6) {
				stateText7.setTextColor(Color.parseColor("#6Dbb4b"));
			}else if(inx==0) {
				stateText1.setTextColor(Color.parseColor("#6Dbb4b"));
			}
		}
	}
}
