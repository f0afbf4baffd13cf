/*
 * Lets the user rate an order. It loads the order's comment items for the current user, shows each
 * with a five-star rating bar in half steps, and posts the list together with a free-text comment.
 * loadDetail starts the request from onCreate, and the OK button gets a listener that receives
 * this activity; submitComment is package-visible so such a listener can call it. Rating listeners
 * get the adapter, the row position and the holder, and submitComment sends the comments list in
 * whatever state it holds at that moment.
 */
package com.garsavia.ordersysapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.CommentItemBean;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshBase;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshListView;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.ArrayList;
import java.util.List;

public class EvaluateDetailActivity extends OrderBaseActivity {

	private String orderNumber;

	Button okButton;
	PullToRefreshListView listView;

	TextView orderNumberView;
	TextView priceView;
	TextView employerNameView;
	TextView shortDescView;
	private EditText commentEdit;

	CommentItemAdapter adapter;

	/**
	 * Shared by the adapter and submitComment, and serialized whole into the submission.
	 */
	List<CommentItemBean> comments = new ArrayList<CommentItemBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.detail_info_evaluate_layout);

		if (getIntent().getExtras() != null) {
			orderNumber = getIntent().getExtras().getString("orderNumber", "");
		}
		orderNumberView = (TextView) findViewById(R.id.orderNumber);
		priceView = (TextView) findViewById(R.id.price);
		employerNameView = (TextView) findViewById(R.id.employerName);
		shortDescView = (TextView) findViewById(R.id.shortDesc);
		commentEdit = (EditText) findViewById(R.id.commentDesc);
		listView = (PullToRefreshListView) findViewById(R.id.pull_list);
		listView.setScrollingWhileRefreshingEnabled(true);
		// Pull gestures are off, so the widget acts as a plain scrolling list; the labels set
		// below apply only if a mode is enabled.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView.getLoadingLayoutProxy(true, true).setPullLabel(getString(R.string.continue_downpull));
		listView.getLoadingLayoutProxy(true, true).setReleaseLabel(getString(R.string.release_downpull));
		listView.getLoadingLayoutProxy(true, true).setRefreshingLabel(getString(R.string.loading_downpull));

		okButton = (Button) findViewById(R.id.okgo);
		okButton.setOnClickListener(new EvaluateDetailClickListener(this));
		adapter = new CommentItemAdapter();
		listView.setAdapter(adapter);
		loadDetail();
	}

	private void loadDetail() {
		// The URL combines the stored userId with the order number from the extras; the callback
		// receives this activity.
		ApiUtils.getHttpUtils().send(HttpMethod.GET,
				ApiUtils.buildQueryCommentPageUrl(sp.getString("userId", ""), orderNumber), new EvaluateDetailCallback(this));
	}

	final void submitComment() {
		String commentListString = "";
		String commentDesc = commentEdit.getText().toString();
		// Empty or null text stops the submission with a prompt asking for comment content, and
		// nothing is sent.
		if (TextUtils.isEmpty(commentDesc)) {
			ToastUtils.showToast(this, "请输入评价内容");
		} else {
			try {
				// If serialization throws, the stack trace is printed and commentList is sent as
				// "".
				commentListString = mapper.writeValueAsString(comments);
			} catch (Exception e) {
				e.printStackTrace();
			}
			RequestParams params = new RequestParams();
			// POST body parameters; userId falls back to "" when none is stored.
			params.addBodyParameter("userId", sp.getString("userId", ""));
			params.addBodyParameter("orderNumber", orderNumber);
			params.addBodyParameter("commentDesc", commentDesc);
			params.addBodyParameter("commentList", commentListString);
			ApiUtils.getHttpUtils().send(HttpMethod.POST, ApiUtils.buildPublishCommentUrl(), params,
					new EvaluateDetailSubmitCallback(this));
		}
	}

	class ViewHolder {
		TextView nameText;
		TextView scoreText;
		RatingBar ratingBar;
	}

	class CommentItemAdapter extends BaseAdapter {
		/**
		 * Gives code that holds the adapter a direct reference to the enclosing activity.
		 */
		final EvaluateDetailActivity activity = EvaluateDetailActivity.this;

		private CommentItemAdapter() {
		}

		@Override
		public int getCount() {
			return comments.size();
		}

		@Override
		public Object getItem(int position) {
			return getComment(position);
		}

		public CommentItemBean getComment(int position) {
			return comments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is never reused, so each call
			// creates a new RatingBar with new listeners; the score text view is looked up but not
			// set here.
			ViewHolder holder = new ViewHolder();
			convertView = getLayoutInflater().inflate(R.layout.comment_list_row, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.commentItemName);
			holder.scoreText = (TextView) convertView.findViewById(R.id.fenshu);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.commentItemCode);
			// A full-width colon is appended after the item name.
			holder.nameText.setText(comments.get(position).getName() + "：");
			// A 0.5 step with 5 stars allows the values 0, 0.5, 1.0 and so on up to 5.0.
			holder.ratingBar.setStepSize(0.5f);
			holder.ratingBar.setNumStars(5);
			holder.ratingBar.setOnClickListener(new CommentScoreClickListener(this, position));
			// These listeners are bound to this row's position and holder.
			holder.ratingBar.setOnRatingBarChangeListener(new CommentRatingChangeListener(this, position, holder));
			return convertView;
		}

	}

}
