/*
 * Shows one engineer's appraisals in a pull-to-refresh list, and each appraisal row holds its own
 * nested list of scored comment items. onCreate reads the engineer id from the intent extras and
 * attaches AppraiseAdapter to the list. With a network it requests page 1 through loadAppraises;
 * without one it reads a cached JSON row from the local database and parses it in loadOfflineData.
 * The appraises and commentAdapters lists are matched by index, because AppraiseAdapter.getView
 * gives row i the CommentAdapter at position i. Each nested ListView gets a fixed height from
 * adjustListHeight, since it sits inside another scrolling list.
 */
package com.garsavia.ordersysapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.CommentItemBean;
import com.garsavia.ordersysapp.bean.JHResponseAppraiseBean;
import com.garsavia.ordersysapp.bean.SaveOffLineJsonBean;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshBase;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshListView;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class JianghuDetailEngineerMoreActivity extends OrderBaseActivity {

	PullToRefreshListView pullListView;
	AppraiseAdapter appraiseAdapter;
	/**
	 * Parsed appraisals shown by AppraiseAdapter; entry i here pairs with entry i in
	 * commentAdapters.
	 */
	List<JHResponseAppraiseBean> appraises = new ArrayList<JHResponseAppraiseBean>();
	/**
	 * One CommentAdapter per appraisal, in the same order as appraises; if this list is shorter
	 * than appraises, AppraiseAdapter.getView throws IndexOutOfBoundsException.
	 */
	List<CommentAdapter> commentAdapters = new ArrayList<JianghuDetailEngineerMoreActivity.CommentAdapter>();
	/**
	 * Stays null when the intent carries no extras, and is then passed unchanged to the URL
	 * builder and the offline query.
	 */
	String engineerId;
	int lastPage = 1;
	int currentPage = 1;
	private boolean hasMore = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jianghu_detail_engineer_more_layout);
		if(getIntent().getExtras() != null){
			// Falls back to an empty string when the bundle exists but lacks this key.
			engineerId = getIntent().getExtras().getString("ENGINEERID", "");
		}
		pullListView = (PullToRefreshListView) findViewById(R.id.pull_list);
		pullListView.setScrollingWhileRefreshingEnabled(true);
		// Mode BOTH lets the user pull from both the top and the bottom edge; PullRefreshListener
		// receives these gestures.
		pullListView.setMode(PullToRefreshBase.Mode.BOTH);
		pullListView.getLoadingLayoutProxy(true, true).setPullLabel(
				getString(R.string.continue_downpull));
		pullListView.getLoadingLayoutProxy(true, true).setReleaseLabel(
				getString(R.string.release_downpull));
		pullListView.getLoadingLayoutProxy(true, true).setRefreshingLabel(
				getString(R.string.loading_downpull));
		pullListView.setOnRefreshListener(new PullRefreshListener(this));
		appraiseAdapter = new AppraiseAdapter();
		pullListView.setAdapter(appraiseAdapter);
		// Offline, the screen loads only the first cached row whose orderNumber equals the
		// engineer id and whose flag is "04"; a DbException is only printed, and the list then
		// stays empty.
		if (!checkNet()) {
			try {
				List<SaveOffLineJsonBean> list = db.findAll(Selector.from(
						SaveOffLineJsonBean.class).where(
						WhereBuilder.b("orderNumber", "=", engineerId).and("flag",
								"=", "04")));
				if (list != null && list.size() > 0) {
					SaveOffLineJsonBean bean = list.get(0);
					loadOfflineData(bean);
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}else{
			loadAppraises("1");
		}
	}
	/**
	 * Sends an asynchronous GET for one page of appraisals, with the page number given as a
	 * string; EngineerMoreCallBack handles the response and receives this activity.
	 */
	void loadAppraises(String page){
		ApiUtils.getHttpUtils().send(
				HttpRequest.HttpMethod.GET,
				ApiUtils.buildViewMoreAppraiseListUrl(engineerId,page),
				new EngineerMoreCallBack(this));
	}
	/**
	 * Adds up the measured heights of all rows, each built fresh from the adapter, plus one
	 * divider between each pair of rows, and sets the sum as the ListView's fixed height. For
	 * example, 3 rows of 60px with a 2px divider give 3*60 + 2*2 = 184px. The adapter must be a
	 * CommentAdapter, or the cast throws ClassCastException.
	 */
	private void adjustListHeight(ListView list) {

		CommentAdapter adapter = (CommentAdapter) list.getAdapter();
		if (adapter != null) {
			int totalHeight = 0;

			for (int i = 0; i < adapter.getCount(); i++) {

				// Passing a null convertView makes CommentAdapter inflate a new row, so each row
				// is measured on its own.
				View mView = adapter.getView(i, null, list);

				// UNSPECIFIED in both directions lets each row report its unconstrained height.
				mView.measure(

				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),

				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

				totalHeight += mView.getMeasuredHeight();

			}
			System.out.println(totalHeight + "");

			ViewGroup.LayoutParams params = list.getLayoutParams();

			int itemDecorationHeight = list.getDividerHeight();

			// Math.max keeps the divider term at zero for an empty adapter, so zero rows give a
			// height of 0.
			params.height = totalHeight + Math.max(adapter.getCount() - 1, 0) * itemDecorationHeight;

			list.setLayoutParams(params);

		}
	}
	/**
	 * Parses the cached JSON array, replaces the contents of appraises, appends one CommentAdapter
	 * per appraisal, then redraws the list and ends any refresh animation. A parse failure is
	 * thrown by readValue before the clear, so the data already shown stays in place.
	 */
	private void loadOfflineData(SaveOffLineJsonBean offLine) {
		try {
			JHResponseAppraiseBean[] appraiseList = mapper.readValue(offLine.getJson(), JHResponseAppraiseBean[].class);
			appraises.clear();
			for(JHResponseAppraiseBean appraise:appraiseList){
				appraises.add(appraise);
			}
			for(int i=0;i<appraises.size();i++){
				commentAdapters.add(new CommentAdapter(appraises.get(i).getCommentItemList()));
			}
			appraiseAdapter.notifyDataSetChanged();
			pullListView.onRefreshComplete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Binds a list of CommentItemBean to rows that show a name, the score as text and a read-only
	 * five-star bar.
	 */
	class CommentAdapter extends BaseAdapter{
		private List<CommentItemBean> comments;
		
		public CommentAdapter(List<CommentItemBean> comments) {
			this.comments = comments;
		}

		@Override
		public int getCount() {
			return comments.size();
		}

		@Override
		public Object getItem(int position) {
			return getComment(position);
		}

		public CommentItemBean getComment(int position){
			return comments.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CommentViewHolder holder = null;
			if(convertView == null){
				holder = new CommentViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.comment_finish_list_row, null);
				holder.nameText = (TextView) convertView.findViewById(R.id.commentItemName);
				holder.scoreText = (TextView) convertView.findViewById(R.id.commentItemScore);
				holder.ratingBar = (RatingBar) convertView.findViewById(R.id.commentItemCode);
				convertView.setTag(holder);
			}else{
				holder = (CommentViewHolder) convertView.getTag();
			}
			holder.nameText.setText(comments.get(position).getName());
			holder.ratingBar.setStepSize(0.5f);
			holder.ratingBar.setNumStars(5);
			// A null or empty score is written back into the bean as "0" so that parseFloat below
			// has a number to read; non-numeric text would still throw NumberFormatException.
			if(TextUtils.isEmpty(comments.get(position).getScore())){
				comments.get(position).setScore("0");
			}
			holder.scoreText.setText(comments.get(position).getScore()+"");
			// With five stars and a step of 0.5, progress counts half-stars, so a score of 3.5
			// becomes progress 7.
			holder.ratingBar.setProgress((int) (Float.parseFloat(comments.get(position).getScore())*2));
			holder.ratingBar.setEnabled(false);
			return convertView;
		}

	}
	private class CommentViewHolder {
		TextView nameText;
		RatingBar ratingBar;
		TextView scoreText;
	}
	/**
	 * Ignores convertView and inflates a new row on each call, and binds each row's nested
	 * ListView to the CommentAdapter at the same position.
	 */
	class AppraiseAdapter extends BaseAdapter {

		private AppraiseAdapter() {
		}

		@Override
		public int getCount() {
			return appraises.size();
		}

		@Override
		public Object getItem(int position) {
			return getAppraise(position);

		}

		public JHResponseAppraiseBean getAppraise(int position) {
			return appraises.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AppraiseViewHolder holder = new AppraiseViewHolder();
			View view = LayoutInflater.from(JianghuDetailEngineerMoreActivity.this).inflate(R.layout.jianghu_detail_engineer_list_row,
					null);
			holder.detailText = (TextView) view.findViewById(R.id.tv_item);
			holder.commentList = (ListView) view.findViewById(R.id.engineer_pull_list);
			holder.detailText.setText(appraises.get(position).getCommentDetail());
			holder.commentList.setAdapter(commentAdapters.get(position));
			// Must follow setAdapter, because adjustListHeight reads the adapter back from the
			// list and does nothing when it is null.
			adjustListHeight(holder.commentList);
			return view;
		}
	}
	
	private class AppraiseViewHolder {
		TextView detailText;
		ListView commentList;

	}

}
