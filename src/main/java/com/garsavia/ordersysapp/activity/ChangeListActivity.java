/*
 * Shows a dialog-styled list of entries loaded from the server for the current user, with confirm
 * and cancel buttons and clickable rows. onCreate reads the order number extra, wires the buttons
 * and row clicks to separate listener classes that each receive this activity, attaches the
 * adapter and then starts the request. The adapter draws whatever is in the shared items list, so
 * rows appear only after items is filled and the adapter is told of the change.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.AlloneBean;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

public class ChangeListActivity extends OrderBaseActivity {

	private Button confirmButton;
	private Button cancelButton;
	ChangeListAdapter adapter;
	/**
	 * Backing data for the adapter; it starts empty, so the list is blank until the load fills it.
	 */
	List<AlloneBean> items = new ArrayList<AlloneBean>();
	Intent intent = new Intent();

	private ListView listView;

	private String orderNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dailog_layout_list);
		if (getIntent().getExtras() != null) {
			// A missing key gives "", while an intent with no extras at all leaves orderNumber
			// null.
			orderNumber = getIntent().getExtras().getString("orderNumber", "");
		}
		confirmButton = (Button) findViewById(R.id.positiveButton);
		cancelButton = (Button) findViewById(R.id.negativeButton);
		confirmButton.setOnClickListener(new ChangeListConfirmClickListener(this));
		cancelButton.setOnClickListener(new ChangeListCloseClickListener(this));
		listView = (ListView) findViewById(R.id.change_list);
		// One-pixel divider in a fixed grey, set before the adapter is attached.
		listView.setDivider(new ColorDrawable(Color.parseColor("#b1afbc")));
		listView.setDividerHeight(1);
		listView.setOnItemClickListener(new ChangeListItemClickListener(this));
		adapter = new ChangeListAdapter();
		listView.setAdapter(adapter);
		loadList();
	}

	private void loadList() {
		// The URL is built from the stored user id, or "" if none is saved; the response arrives
		// asynchronously in the callback, which is handed this activity.
		ApiUtils.getHttpUtils().send(HttpMethod.GET, ApiUtils.buildQueryAlloneByTwoUrl(sp.getString("userId", "")),
				new ChangeListLoadCallback(this));
	}
	
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super skips the default back handling, so Back does not
		// close this dialog and it must be left through its buttons.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Caches a row's child views in the row's tag so recycled rows skip the findViewById lookups.
	 */
	class ViewHolder {
		TextView nameText;
		TextView userIdText;
		ImageView chooseIcon;
	}

	class ChangeListAdapter extends BaseAdapter {

		private ChangeListAdapter() {
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return getBean(position);
		}

		public AlloneBean getBean(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A null convertView means there is no row to recycle, so a new one is inflated and
			// tagged; otherwise the holder stored in its tag is reused.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.change_list_row, null);
				holder.nameText = (TextView) convertView.findViewById(R.id.name);
				holder.userIdText = (TextView) convertView.findViewById(R.id.userId);
				holder.chooseIcon = (ImageView) convertView.findViewById(R.id.image_choose);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.nameText.setText(items.get(position).getName());
			holder.userIdText.setText(items.get(position).getUserId());
			// Only a choose flag of exactly "0" marks the row as picked and shows the icon; any
			// other value, null included, hides it with GONE so it takes no space.
			if ("0".equals(items.get(position).getChoose_flag())) {
				holder.chooseIcon.setVisibility(View.VISIBLE);
			} else {
				holder.chooseIcon.setVisibility(View.GONE);
			}

			return convertView;
		}
		
	}

}
