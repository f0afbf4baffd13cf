/*
 * Shows the user's evaluation list page by page in a pull-to-refresh list that allows pulling in
 * both directions. Online, loadEvaluates requests the given page, and the callback receives this
 * activity; offline, it reads matching rows from the local database instead. The adapter reads the
 * evaluates field on every call, so replacing or filling that list shows up the next time the
 * adapter refreshes. Refresh gestures and row clicks go to listener classes that receive this
 * activity.
 */
package com.garsavia.ordersysapp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.EvaluateInfoBean;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshBase;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshListView;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

public class EvaluateListActivity extends OrderBaseActivity {

	PullToRefreshListView listView;
	EvaluateAdapter adapter;

	List<EvaluateInfoBean> evaluates = new ArrayList<EvaluateInfoBean>();
	/**
	 * Paging starts at page 1; loadEvaluates takes the page to load as an argument rather than
	 * reading this field.
	 */
	int pageCount = 1;
	int pageNumber = 1;
	boolean hasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluate_list_layout);
		listView = (PullToRefreshListView) findViewById(R.id.pull_list);
		listView.setScrollingWhileRefreshingEnabled(true);
		// BOTH enables both the pull-down and the pull-up gesture.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.getLoadingLayoutProxy(true, true).setPullLabel(getString(R.string.continue_downpull));
		listView.getLoadingLayoutProxy(true, true).setReleaseLabel(getString(R.string.release_downpull));
		listView.getLoadingLayoutProxy(true, true).setRefreshingLabel(getString(R.string.loading_downpull));

		listView.setOnRefreshListener(new EvaluateListRefreshListener(this));
		listView.setOnItemClickListener(new EvaluateListItemClickListener(this));
		adapter = new EvaluateAdapter();
		listView.setAdapter(adapter);
		loadEvaluates(pageNumber);

	}

	/**
	 * The parameter shadows the field; the offline branch ignores it and loads every matching
	 * stored row.
	 */
	final void loadEvaluates(int pageNumber) {

		// When checkNet reports no network, the cached rows are used instead of a request.
		if (!checkNet()) {
			try {
				// Replaces the list object itself with database rows whose qufenflag equals "05";
				// on a DbException the previous list is kept.
				evaluates = db.findAll(Selector.from(EvaluateInfoBean.class).where(WhereBuilder.b("qufenflag", "=", "05")));
			} catch (DbException e) {
				e.printStackTrace();
			}
		} else {
			// The page number is sent as a string along with the stored userId.
			ApiUtils.getHttpUtils().send(HttpMethod.GET,
					ApiUtils.buildMyOpinionUrl(sp.getString("userId", ""), String.valueOf(pageNumber)),
					new EvaluateListCallback(this));
		}

	}

	class ViewHolder {
		TextView orderNumberView;
		TextView priceView;
		TextView opinionView;
		TextView resultView;
		TextView employerView;
	}

	class EvaluateAdapter extends BaseAdapter {

		private EvaluateAdapter() {
		}

		@Override
		public int getCount() {
			return evaluates.size();
		}

		@Override
		public Object getItem(int position) {
			return getEvaluate(position);
		}

		public EvaluateInfoBean getEvaluate(int position) {
			return evaluates.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is not reused; the holder is
			// tagged but never read back.
			ViewHolder holder = new ViewHolder();
			convertView = getLayoutInflater().inflate(R.layout.evaluate_list_row, null);
			holder.orderNumberView = (TextView) convertView.findViewById(R.id.orderNumber);
			holder.priceView = (TextView) convertView.findViewById(R.id.price);
			holder.opinionView = (TextView) convertView.findViewById(R.id.opinionDesc);
			holder.resultView = (TextView) convertView.findViewById(R.id.opinionResult);
			holder.employerView = (TextView) convertView.findViewById(R.id.employerName);
			convertView.setTag(holder);
			// The order number and, below, the employer name each get a fixed Chinese label
			// prefix.
			holder.orderNumberView.setText("订单编号：" + evaluates.get(position).getOrderNumber());
			holder.priceView.setText(evaluates.get(position).getPrice());
			holder.opinionView.setText(evaluates.get(position).getOpinionDesc());
			// The opinion text is limited to a single line.
			holder.opinionView.setMaxLines(1);
			holder.resultView.setText(evaluates.get(position).getOpinionResult());
			// A result equal to "已评价" (already evaluated) uses the theme colour; anything else,
			// null included, is shown in dark red.
			if (!"已评价".equals(evaluates.get(position).getOpinionResult())) {
				holder.resultView.setTextColor(Color.parseColor("#b90012"));
			} else {
				holder.resultView.setTextColor(getResources().getColor(R.color.top_text_bgcolor));
			}

			holder.employerView.setText("发包方：" + evaluates.get(position).getEmployerName());
			return convertView;
		}
	}

}
