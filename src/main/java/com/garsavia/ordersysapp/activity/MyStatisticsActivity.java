/*
 * Shows the user's statistics two per row. loadStatistics either parses the JSON cached under
 * "Statistics" when offline, or requests fresh data and passes the response to StatisticsCallback.
 * Both paths feed showStatistics, which swaps in the new list, notifies the adapter and starts
 * StatisticsAnimator on its own thread. StatisticAdapter maps each row to a pair of entries in the
 * shared statistics list.
 */
package com.garsavia.ordersysapp.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.MyStatisticBean;
import com.garsavia.ordersysapp.bean.MyStatisticResponseBean;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的资格信用度-统计标签
 *
 */
public class MyStatisticsActivity extends OrderBaseActivity {
	private ListView listView;
	StatisticAdapter adapter;

	/**
	 * Starts true and is package-private, so other classes here can read or clear it.
	 */
	boolean firstLoad = true;

	List<MyStatisticBean> statistics = new ArrayList<MyStatisticBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.statistics_info_layout);
		listView = (ListView) findViewById(R.id.pull_list);
		adapter = new StatisticAdapter();
		listView.setAdapter(adapter);

		loadStatistics();
	}

	private void loadStatistics() {
		if (!checkNet()) {
			try {
				String json = sp.getString("Statistics", "");
				// With an empty cache nothing is shown. A parse failure is caught and printed, and
				// the current list stays as it is.
				if (!TextUtils.isEmpty(json)) {
					MyStatisticResponseBean responseBean = mapper.readValue(json, MyStatisticResponseBean.class);
					showStatistics(responseBean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			HttpUtils utils = ApiUtils.getHttpUtils();
			String url = ApiUtils.buildMyStatUrl(sp.getString("userId", ""));
			utils.send(HttpMethod.GET, url, new StatisticsCallback(this));
		}
	}

	Handler handler = new StatisticsHandler(this);

	final void showStatistics(MyStatisticResponseBean response) {
		// Replaces the list reference; if getData() returns null, the next getCount throws
		// NullPointerException.
		this.statistics = response.getData();
		adapter.notifyDataSetChanged();

		// A new animator thread starts on each call, after the adapter has been told to redraw.
		new Thread(new StatisticsAnimator(this)).start();
	}

	class StatisticAdapter extends BaseAdapter {

		@Override
		public Object getItem(int position) {
			return getStatisticAt(position);
		}

		private StatisticAdapter() {}

		// two statistics are shown per row
		@Override
		public int getCount() {
			// Rounds up: 4 statistics give 2 rows, and 5 give 2 + 1 = 3 rows.
			return statistics.size() % 2 == 0 ? statistics.size() / 2 : statistics.size() / 2 + 1;
		}

		public MyStatisticBean getStatisticAt(int index) {
			return statistics.get(index);
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			StatisticViewHolder holder = null;
			if (convertView == null) {
				holder = new StatisticViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.statistics_list_row, null);
				holder.leftText = (TextView) convertView.findViewById(R.id.stat_text1);
				holder.leftNumber = (TextView) convertView.findViewById(R.id.stat_number1);
				holder.rightText = (TextView) convertView.findViewById(R.id.stat_text2);
				holder.rightNumber = (TextView) convertView.findViewById(R.id.stat_number2);
				holder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.tv_layoutin1);
				holder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.tv_layoutin2);
				convertView.setTag(holder);
			} else {
				holder = (StatisticViewHolder) convertView.getTag();
			}

			// Row p shows entries 2p and 2p+1. With 5 entries, row 1 shows entries 2 and 3 (3 <
			// 5), and row 2 shows only entry 4 because 2·2+1 equals 5. The right half is set
			// VISIBLE again because a recycled row may have hidden it earlier.
			if (position * 2 + 1 < statistics.size()) {
				holder.leftText.setText(statistics.get(position * 2).getText());
				holder.leftNumber.setText(statistics.get(position * 2).getNumber());
				holder.rightText.setText(statistics.get(position * 2 + 1).getText());
				holder.rightNumber.setText(statistics.get(position * 2 + 1).getNumber());
				holder.rightLayout.setVisibility(View.VISIBLE);
			} else if (position * 2 + 1 == statistics.size()) {
				holder.leftText.setText(statistics.get(position * 2).getText());
				holder.leftNumber.setText(statistics.get(position * 2).getNumber());
				holder.rightLayout.setVisibility(View.GONE);
			}

			return convertView;
		}

	}

	/**
	 * Caches a row's views in its tag, so a recycled row skips the view lookups.
	 */
	class StatisticViewHolder {
		RelativeLayout leftLayout;
		TextView leftText;
		TextView leftNumber;
		RelativeLayout rightLayout;
		TextView rightText;
		TextView rightNumber;
	}

}
