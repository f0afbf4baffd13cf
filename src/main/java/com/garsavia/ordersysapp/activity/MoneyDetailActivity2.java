/*
 * Shows the detail of one finished order: onCreate reads the order number from the launching
 * intent, binds the header views and the income list, then calls loadData. loadData sends a GET
 * for that order, built from the stored user id and the order number, and hands the response to
 * MoneyDetail2LoadCallback with this activity. IncomeAdapter draws its rows from the shared
 * incomeItems list, which starts empty, so the list shows nothing until that list is filled and
 * the adapter is notified. adjustListViewHeight is a separate helper that sizes the list to fit
 * all of its rows.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.IncomeItemBean;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金明细-二级页面
 */


public class MoneyDetailActivity2 extends OrderBaseActivity {
	/**
	 * Stays null when the intent has no extras at all; becomes "" only when extras exist but lack
	 * the key.
	 */
	private String orderNumber;
	TextView orderNumberText;
	TextView locationText;
	TextView priceText;
	TextView employerNameText;
	TextView orderTimeText;
	TextView serviceStartTimeText ;
	TextView serviceEndTimeText;
	ListView listView;
	IncomeAdapter adapter;
	ImageView imageView;
	WebView webView;
	/**
	 * Package-private, like the views, so other classes in this package can reach it;
	 * IncomeAdapter reads it on every call, so it must never be null.
	 */
	List<IncomeItemBean> incomeItems = new ArrayList<IncomeItemBean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.detail_info_money_layout2);

		if (getIntent().getExtras() != null) {
			orderNumber = getIntent().getExtras().getString("orderNumber", "");
		}
		webView = (WebView) findViewById(R.id.detailDesWeb);
		imageView = (ImageView) findViewById(R.id.image);
		orderNumberText = (TextView) findViewById(R.id.orderNumber);
		locationText = (TextView) findViewById(R.id.location);
		priceText = (TextView) findViewById(R.id.price);
		employerNameText = (TextView) findViewById(R.id.employerName);
		orderTimeText = (TextView) findViewById(R.id.orderTime);
		serviceStartTimeText = (TextView) findViewById(R.id.serviceStartTime);
		serviceEndTimeText = (TextView) findViewById(R.id.serviceEndTime);
		listView = (ListView) findViewById(R.id.pull_list);
		adapter = new IncomeAdapter();
		// The adapter is attached before loadData runs, so the list is already bound when the
		// request goes out.
		listView.setAdapter(adapter);

		loadData();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result whose request and result codes are both 222 triggers a reload;
		// setResult(222) then passes the same code up to this activity's caller so it can react in
		// turn.
		if (requestCode == 222 && resultCode == 222) {
			loadData();

			setResult(222);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void loadData() {
		HttpUtils utils = ApiUtils.getHttpUtils();
		String url = ApiUtils.buildFinishWorkOrderDetailByTwoUrl(sp.getString("userId", ""), orderNumber);
		utils.send(HttpMethod.GET, url, new MoneyDetail2LoadCallback(this));
	}

	class IncomeAdapter extends BaseAdapter {

		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}

		private IncomeAdapter() {}

		@Override
		public int getCount() {
			return incomeItems.size();
		}

		/**
		 * Indexes incomeItems directly, so an index outside 0..size-1 throws
		 * IndexOutOfBoundsException.
		 */
		public IncomeItemBean getItemAt(int index) {
			return incomeItems.get(index);
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemViewHolder holder;
			// A new row inflates the layout and caches its views in a holder stored as the tag; a
			// recycled row reuses that holder instead of searching its views again.
			if (convertView == null) {
				holder = new ItemViewHolder();
				LayoutInflater inflater = getLayoutInflater();
				convertView = inflater.inflate(R.layout.comment_finish_list_row, null);
				holder.nameText = (TextView) convertView.findViewById(R.id.commentItemName);
				holder.scoreText = (TextView) convertView.findViewById(R.id.commentItemScore);
				convertView.setTag(holder);
			} else {
				holder = (ItemViewHolder) convertView.getTag();
			}
			holder.nameText.setText(incomeItems.get(position).getName());
			// The income is followed by " 元", so an income of 12.5 shows as "12.5 元".
			holder.scoreText.setText(incomeItems.get(position).getIncome() + " 元");

			return convertView;
		}

	}


	private class ItemViewHolder {
		TextView nameText;
		TextView scoreText;
	}

	/**
	 * Measures every row with unspecified size (measure(0, 0)) and sets the list's height to the
	 * rows plus the dividers between them. For example, 3 rows of 60px with 2px dividers give 180
	 * + 2 × 2 = 184px, and an empty list gets 0. The cast throws ClassCastException if the list
	 * holds any other adapter.
	 */
	public void adjustListViewHeight(ListView listView) {

		IncomeAdapter listAdapter = (IncomeAdapter) listView.getAdapter();
		if (listAdapter != null) {
			int height = 0;
			for (int k = 0; k < listAdapter.getCount(); k++) {
				View listItem = listAdapter.getView(k, null, listView);
				listItem.measure(0, 0);
				height += listItem.getMeasuredHeight();
			}
			System.out.println("aaa===" + height);

			ViewGroup.LayoutParams p = listView.getLayoutParams();
			p.height = height + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
			listView.setLayoutParams(p);
		}
	}

}
