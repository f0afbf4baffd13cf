/*
 * Lists the account's money records page by page in a pull-to-refresh list that can be pulled from
 * either end. onCreate sets up the list, registers FinanceRefreshListener, and loads page 1
 * through loadRecords. loadRecords falls back to every record cached in the local database when
 * offline. Online, it sends a paged request whose response goes to FinanceListCallback.
 * RecordAdapter reads the shared records list on each call, so replacing that list is picked up by
 * the next redraw.
 */
package com.garsavia.ordersysapp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.AccountRecordDataListBean;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshBase;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshListView;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的资金--账户明细
 *
 */
public class MyFinanceActivity extends OrderBaseActivity {
	PullToRefreshListView listView;
	RecordAdapter adapter;
	/**
	 * Must never be null, since getCount calls size() on it; loadRecords swaps in an empty list
	 * when the database returns null.
	 */
	List<AccountRecordDataListBean> records = new ArrayList<AccountRecordDataListBean>();

	/**
	 * Paging state is package-private and starts at page 1; currentPage supplies the page number
	 * of the first request.
	 */
	int lastPage = 1;
	int currentPage = 1;
	boolean canLoadMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.my_finance_layout);
		listView = (PullToRefreshListView) findViewById(R.id.pull_list);
		// Lets the user keep scrolling the list while a refresh is in progress.
		listView.setScrollingWhileRefreshingEnabled(true);
		// BOTH enables pulling from the top and from the bottom.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// Passing (true, true) applies each label to both the top and bottom loading views.
		listView.getLoadingLayoutProxy(true,true).setPullLabel(getString(R.string.continue_downpull));
		listView.getLoadingLayoutProxy(true,true).setReleaseLabel(getString(R.string.release_downpull));
		listView.getLoadingLayoutProxy(true,true).setRefreshingLabel(getString(R.string.loading_downpull));
		listView.setOnRefreshListener(new FinanceRefreshListener(this));
		adapter = new RecordAdapter();
		listView.setAdapter(adapter);

		loadRecords(sp.getString("userId", ""), "" + currentPage);
	}

	/**
	 * Package-private and final so the refresh listener and callbacks in this package can call it;
	 * page is sent as a string, such as "1".
	 */
	final void loadRecords(String userId, String page) {
		if (!checkNet()) {
			try {
				// Replaces the whole list with every cached record; the page argument plays no
				// part offline.
				records = db.findAll(Selector.from(AccountRecordDataListBean.class));
				if (records == null || records.size() == 0) {
					ToastUtils.showToast(MyFinanceActivity.this, "无法连接网络，请稍候重试！");
					records = new ArrayList<AccountRecordDataListBean>();
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		} else {
			HttpUtils httpUtils = ApiUtils.getHttpUtils();
			// The third argument is a fixed "-1" sent with every request.
			String url = ApiUtils.buildAccountRecordUrl(userId, page, "-1");
			httpUtils.send(HttpMethod.GET, url, new FinanceListCallback(this));
		}
	}

	class RecordAdapter extends BaseAdapter {
		private RecordAdapter() {}

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int position) {
			return records.get(position);
		}

		@Override
		public long getItemId(int position) {
			// A row's id is simply its position.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Standard holder pattern: a new row caches its four views in a tag, and a recycled
			// row reuses them.
			RecordViewHolder holder = null;

			if (convertView == null) {
				holder = new RecordViewHolder();
				convertView = LayoutInflater.from(MyFinanceActivity.this).inflate(R.layout.my_finance_list_row, null);
				holder.timeText = (TextView) convertView.findViewById(R.id.time);
				holder.typeText = (TextView) convertView.findViewById(R.id.type);
				holder.moneyText = (TextView) convertView.findViewById(R.id.money);
				holder.balanceText = (TextView) convertView.findViewById(R.id.balance);
				convertView.setTag(holder);
			} else {
				holder = (RecordViewHolder) convertView.getTag();
			}

			holder.timeText.setText(records.get(position).getOperatingDate());
			holder.typeText.setText(records.get(position).getOperatingType());
			holder.moneyText.setText(records.get(position).getMoney());
			holder.balanceText.setText(records.get(position).getAccountBalance());
			return convertView;
		}

	}
	
	private class RecordViewHolder {
		TextView timeText;
		TextView typeText;
		TextView moneyText;
		TextView balanceText;
	}
}
