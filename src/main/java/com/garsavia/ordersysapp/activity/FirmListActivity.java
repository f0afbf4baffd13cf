/*
 * Lists firms for a service type and code received as extras; the list is fetched from the server
 * by a callback that receives this activity. Row clicks go to a listener, and when the screen it
 * opens returns result code 112, that result is handed back unchanged to this screen's caller and
 * this screen finishes, so a pick made further down closes the whole chain.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.ItemBean;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

public class FirmListActivity extends OrderBaseActivity {

	String serviceType;
	String code;
	String name;

	private TextView titleView;

	private ListView listView;

	FirmAdapter adapter;

	List<ItemBean> firms = new ArrayList<ItemBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firm_list_layout);
		if (getIntent().getExtras() != null) {
			code = getIntent().getExtras().getString("code", "");
			name = getIntent().getExtras().getString("name", "");
			// Missing keys give "", while an intent with no extras leaves all three null.
			serviceType = getIntent().getExtras().getString("serviceType", "");
		}
		titleView = (TextView) findViewById(R.id.detail_title);
		listView = (ListView) findViewById(R.id.pull_list);
		listView.setOnItemClickListener(new FirmItemClickListener(this));
		adapter = new FirmAdapter();
		listView.setAdapter(adapter);
		loadFirms();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code leaves this screen open.
		if (resultCode == 112) {
			setResult(112, data);
			finish();
		}
	}

	private void loadFirms() {
		// The request depends only on serviceType and code; name is not sent.
		ApiUtils.getHttpUtils().send(HttpMethod.GET, ApiUtils.buildFirmListUrl(serviceType, code),
				new FirmListCallback(this));
	}

	class FirmAdapter extends BaseAdapter {

		private FirmAdapter() {
		}

		@Override
		public int getCount() {
			return firms.size();
		}

		@Override
		public Object getItem(int position) {
			return firms.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup paret) {
			// 普通列表
			ViewHolder holder;
			// A view is inflated only when there is none to recycle, and its holder is stored in
			// the tag for reuse.
			if (view == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(FirmListActivity.this).inflate(R.layout.firm_list_row, null);

				holder.nameText = (TextView) view.findViewById(R.id.itemname);
				// The arrow icon is cached, but getView never changes it.
				holder.arrowIcon = (ImageView) view.findViewById(R.id.imgRight);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();

			}
			holder.nameText.setText(firms.get(position).getName());
			return view;
		}

	}

	private class ViewHolder {
		TextView nameText;
		ImageView arrowIcon;

	}
}
