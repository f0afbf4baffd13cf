/*
 * Screen for picking products. It reads the firm, the second-level service and serviceType from
 * the intent, requests the product list once in onCreate, and shows itemList through
 * ProductListAdapter, each row toggling a chosen flag through ItemCheckListener. submitSelected
 * gathers the flagged items into a JSON array and posts it, together with the user and service
 * fields, to the save URL.
 */
package com.garsavia.ordersysapp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.AddfItemBean;
import com.garsavia.ordersysapp.bean.ItemBean;
import com.garsavia.ordersysapp.bean.ResultResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择产品
 * 
 */
public class ProductListActivity extends OrderBaseActivity {

	private ListView listView;
	private TextView titleView,rightView;
	private Button finishButton;
	private String serviceType;
	ProductListAdapter adapter;
	private String twoServiceCode;
	private String twoServiceName;
	private String firmCode;
	private String firmName;
	ResultResponseBean resultBean ;
	String productJson; 
	
	/**
	 * Read directly by the adapter; after changing it, the adapter must be notified before the
	 * list redraws.
	 */
	List<ItemBean> itemList = new ArrayList<ItemBean>();
	/**
	 * Filled only by submitSelected and cleared at the start of each call.
	 */
	private List<AddfItemBean> selectedItems = new ArrayList<AddfItemBean>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_list_layout);
		if (getIntent().getExtras() != null) {
			firmCode = getIntent().getExtras().getString("firmcode","");
			firmName = getIntent().getExtras().getString("firmname","");
			twoServiceCode = getIntent().getExtras().getString("code","");
			twoServiceName = getIntent().getExtras().getString("name","");
			serviceType = getIntent().getExtras().getString("serviceType", "");
		}
		titleView = (TextView) findViewById(R.id.detail_title);
		// Only serviceType "1" changes the title; any other value keeps the title from the layout.
		if("1".equals(serviceType)){
		titleView.setText("选择型号");
		}
		rightView = (TextView)findViewById(R.id.detail_right);
		finishButton = (Button)findViewById(R.id.finsh);
		listView = (ListView)findViewById(R.id.pull_list);
		rightView.setOnClickListener(new SelectAllListener(this));
		finishButton.setOnClickListener(new ProductSubmitClickListener(this));
		adapter = new ProductListAdapter();
		listView.setAdapter(adapter);
		// Runs after the adapter is attached, so the list starts empty until the response arrives.
		loadProducts();
	}
	
	private void loadProducts(){
		ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET,
				ApiUtils.buildProductListUrl(serviceType,twoServiceCode,firmCode), new ProductListCallback(this));
	}
	
	/**
	 * 保存选择
	 */
	final void submitSelected() {
		try {
			// Cleared first so that tapping submit again does not add the same items twice.
			selectedItems.clear();
			for (ItemBean e : itemList) {
				if (e.isChooseFlag()) {
					AddfItemBean t = new AddfItemBean();
					t.setProductId(e.getCode());
					t.setProductName(e.getName());
					selectedItems.add(t);
				}
			}
			// Example: three items with two flagged give a two-element JSON array of
			// productId/productName pairs. With none flagged, no request is sent and a toast asks
			// the user to choose.
			if(selectedItems.size()>0){
				productJson = mapper.writeValueAsString(selectedItems);
				RequestParams params = new RequestParams();
				params.addBodyParameter("userId", sp.getString("userId", ""));
				params.addBodyParameter("serviceType", serviceType);
				params.addBodyParameter("twoServiceCode", twoServiceCode);
				params.addBodyParameter("twoServiceName", twoServiceName);
				params.addBodyParameter("firmCode", firmCode);
				params.addBodyParameter("firmName", firmName);
				params.addBodyParameter("productList", productJson);
				ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.POST,
					ApiUtils.buildSaveSkillListUrl(), params, new ProductSelectCallback(this));
			}else{
					ToastUtils.showToast(this, "请选择产品！");
			}
		}catch (Exception e) {
			e.printStackTrace();
		}

		}
	
	
	
	class ProductListAdapter extends BaseAdapter {
		final ProductListActivity activity = ProductListActivity.this;
		private ProductListAdapter() {}

		@Override
		public int getCount() {
			return itemList.size();
		}

		@Override
		public Object getItem(int position) {
			return itemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position is used as the id, so ids change if itemList is reordered.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a new row; convertView is not reused.
			ItemViewHolder holder = new ItemViewHolder();
			View v = LayoutInflater.from(ProductListActivity.this).inflate(R.layout.service_list_row, null);
			holder.nameView = (TextView)v.findViewById(R.id.itemname);
			holder.chooseIcon = (ImageView)v.findViewById(R.id.imgRight);
			v.setTag(holder);
			// The check icon is shown only for flagged items and is removed from the layout
			// otherwise.
			if(itemList.get(position).isChooseFlag()){
				holder.chooseIcon.setVisibility(View.VISIBLE);
			}else{
				holder.chooseIcon.setVisibility(View.GONE);
			}
			holder.nameView.setText(itemList.get(position).getName());
			// The listener gets the adapter, the row position and the holder, so it can update
			// both the item and this row's icon.
			holder.nameView.setOnClickListener(new ItemCheckListener(this,position,holder));
			return v;
		}
	}
	
	class ItemViewHolder{
		TextView nameView;
		ImageView chooseIcon;

		private ItemViewHolder() {}
	}
	}
