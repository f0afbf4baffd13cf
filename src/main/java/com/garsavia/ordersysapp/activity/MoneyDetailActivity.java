/*
 * Shows the income detail of one finished order named by the orderNumber extra. With a network
 * connection it requests the detail, and MoneyDetailLoadCallback receives the response. Without
 * one it loads JSON cached in the local database for that order with flag "03" and fills the views
 * through showOfflineDetail. The comment items in commentItems are shown by CommentAdapter in a
 * ListView whose height is set to fit every row. A 222 result from a launched screen reloads the
 * detail and passes 222 back.
 */
package com.garsavia.ordersysapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.ApplyOrderResponseDetailBean;
import com.garsavia.ordersysapp.bean.CommentItemBean;
import com.garsavia.ordersysapp.bean.SaveOffLineJsonBean;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class MoneyDetailActivity extends OrderBaseActivity {

	String orderNumber;

	TextView orderNumberView;

	TextView locationView;

	TextView employerView;

	TextView orderTimeView;

	ImageView image;

	TextView finishView;

	TextView priceView;

	TextView serviceStartView;

	TextView serviceEndView;

	TextView incomeView;

	TextView clientCommentView;

	ListView commentList;

	TextView commentTitle1;

	TextView commentTitle2;

	CommentAdapter commentAdapter;

	Button okButton;

	String isComment;

	TextView detailWeb;

	String detailDesc;
	// 评价内容
	List<CommentItemBean> commentItems = new ArrayList<CommentItemBean>();

	private ScrollView scrollView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.detail_info_money_layout);
		if (null != getIntent().getExtras()) {
			// orderNumber stays null when no extras are given; it is used in the request URL and
			// the offline query.
			orderNumber = getIntent().getExtras().getString("orderNumber", "");
		}
		detailWeb = (TextView) findViewById(R.id.detailDesWeb);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		image = (ImageView) findViewById(R.id.image);
		orderNumberView = (TextView) findViewById(R.id.orderNumber);
		locationView = (TextView) findViewById(R.id.location);
		priceView = (TextView) findViewById(R.id.price);
		employerView = (TextView) findViewById(R.id.employerName);
		orderTimeView = (TextView) findViewById(R.id.orderTime);
		serviceStartView = (TextView) findViewById(R.id.serviceStartTime);
		serviceEndView = (TextView) findViewById(R.id.serviceEndTime);
		clientCommentView = (TextView) findViewById(R.id.clientComment);
		incomeView = (TextView) findViewById(R.id.income);
		finishView = (TextView) findViewById(R.id.finsh);
		commentTitle1 = (TextView) findViewById(R.id.clienttext1);
		commentTitle2 = (TextView) findViewById(R.id.clienttext2);
		commentList = (ListView) findViewById(R.id.pull_list);
		commentAdapter = new CommentAdapter();
		commentList.setAdapter(commentAdapter);

		detailWeb.setOnClickListener(new MoneyDetailOrderClickListener(this));
		okButton = (Button) findViewById(R.id.okgo);
		okButton.setOnClickListener(new MoneyDetailEvaluateClickListener(this));

		if (checkNet()) {
			loadDetail();
		} else {
			try {
				// Only rows matching both the order number and flag "03" are read, and only the
				// first one is shown.
				List<SaveOffLineJsonBean> orders = db.findAll(Selector.from(SaveOffLineJsonBean.class).where(WhereBuilder.b("orderNumber", "=", orderNumber)
						.and("flag", "=", "03")));
				if (null != orders && orders.size() > 0) {
					showOfflineDetail(orders.get(0));
				}

			} catch (DbException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both the request and result codes must be 222; the reload refreshes the screen, and
		// setResult passes the same code on to this activity's caller.
		if (requestCode == 222 && resultCode == 222) {
			loadDetail();
			setResult(222);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The URL combines the stored user id, with a default of "", and this order's number.
	 */
	private void loadDetail() {
		ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET, ApiUtils.buildFinishWorkOrderDetailUrl(sp.getString("userId", ""), orderNumber), new MoneyDetailLoadCallback(this));
	}

	/*
	 * 根据评价内容的多少来设置listview高度
	 */
	public void setListViewHeight(ListView listView) {
		// Sums the heights of all rows, each measured with an unspecified size, plus one divider
		// between each pair of rows. Example: 3 rows of 60 px with a 2 px divider give 180 + 2 × 2
		// = 184; an empty list gets height 0. The cast needs the list's adapter to be a
		// CommentAdapter.
		CommentAdapter listAdapter = (CommentAdapter) listView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			for (int i = 0; i < listAdapter.getCount(); i++) {
				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			System.out.println("aaa===" + totalHeight);
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			int padding = listView.getDividerHeight();
			params.height = totalHeight + (padding * Math.max(listAdapter.getCount() - 1, 0));
			listView.setLayoutParams(params);
		}
	}

	/**
	 * Reads commentItems from the activity directly, so callers must call notifyDataSetChanged
	 * after changing that list.
	 */
	class CommentAdapter extends BaseAdapter {

		private CommentAdapter() {
		}

		@Override
		public int getCount() {
			return commentItems.size();
		}

		public CommentItemBean getCommentItem(int position) {
			return commentItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return getCommentItem(position);
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			CommentHolder holder = null;
			// Rows are inflated once and reused; the holder saved as the tag keeps the child views
			// so they are not looked up again.
			if (null == view) {
				holder = new CommentHolder();
				view = getLayoutInflater().inflate(R.layout.comment_finish_list_row, null);
				holder.nameView = (TextView) view.findViewById(R.id.commentItemName);
				holder.scoreView = (TextView) view.findViewById(R.id.commentItemScore);
				holder.ratingBar = (RatingBar) view.findViewById(R.id.commentItemCode);
				view.setTag(holder);
			} else {
				holder = (CommentHolder) view.getTag();
			}

			holder.nameView.setText(commentItems.get(position).getName());
			holder.scoreView.setText(commentItems.get(position).getScore() + " 分");
			holder.ratingBar.setStepSize(0.5f);
			holder.ratingBar.setNumStars(5);
			// An empty score is written back to the bean as "0" before parsing, so parseFloat gets
			// a number.
			if (TextUtils.isEmpty(commentItems.get(position).getScore())) {
				commentItems.get(position).setScore("0");
			}
			// Progress is the score times two, truncated: "3.5" gives 7 and "4.2" gives 8.
			// setEnabled(false) makes the bar display-only.
			holder.ratingBar.setProgress((int) (Float.parseFloat(commentItems.get(position).getScore()) * 2));
			holder.ratingBar.setEnabled(false);
			return view;
		}

	}

	private class CommentHolder {
		TextView nameView;
		TextView scoreView;
		RatingBar ratingBar;
	}

	/**
	 * Parses the cached JSON into the same bean type used for the server detail. Views are filled
	 * only when status is "0", and parse errors are printed.
	 */
	private void showOfflineDetail(SaveOffLineJsonBean local) {
		try {
			ApplyOrderResponseDetailBean bean = mapper.readValue(local.getJson(), ApplyOrderResponseDetailBean.class);
			if ("0".equals(bean.getStatus())) {
				orderNumberView.setText("订单编号：" + bean.getData().getOrderNumber());
				locationView.setText(bean.getData().getLocation());
				employerView.setText(bean.getData().getEmployName());
				orderTimeView.setText("发布时间：" + bean.getData().getOrderTime());
				priceView.setText(bean.getData().getPrice());
				serviceStartView.setText("服务开始时间：" + bean.getData().getServiceStartTime());
				serviceEndView.setText("服务结束时间：" + bean.getData().getServiceEndTime());
				clientCommentView.setText(bean.getData().getClientComment());
				incomeView.setText(bean.getData().getIncome() + "元");
				bitmapUtils.display(image, bean.getData().getImg());
				// detailDesc keeps "" in place of null.
				detailDesc = (null == bean.getData().getDetailDesc() ? "" : bean.getData().getDetailDesc());
				detailWeb.setText(ApiUtils.toHalfWidth(bean.getData().getDetailDesc()));
				// 评价内容
				if (null != bean.getData().getCommentItemList()) {
					// Items are added to the existing list without clearing it first.
					commentItems.addAll(bean.getData().getCommentItemList());
					commentTitle1.setVisibility(View.VISIBLE);
					commentTitle2.setVisibility(View.VISIBLE);
				} else {
					commentTitle1.setVisibility(View.GONE);
					commentTitle2.setVisibility(View.GONE);
				}
				commentAdapter.notifyDataSetChanged();
				// Runs after notifyDataSetChanged so the measured rows match the new items.
				setListViewHeight(commentList);
				isComment = bean.getData().getIsComment();
				// isComment "0" hides the evaluate button and shows the finished label; any other
				// value does the reverse.
				if ("0".equals(isComment)) {
					okButton.setVisibility(View.GONE);
					finishView.setVisibility(View.VISIBLE);
				} else {
					okButton.setVisibility(View.VISIBLE);
					finishView.setVisibility(View.GONE);
				}
				Handler handler = new Handler();
				// The runnable goes into the queue of the thread this method runs on and runs
				// after the current work there has finished.
				handler.post(new MoneyDetailEmptyRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
