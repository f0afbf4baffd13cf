/*
 * Shows an engineer's profile: nickname, skill tags and a list of appraisals, each with its own
 * nested list of scored comment items. onCreate reads the engineer id from the intent and either
 * requests appraisal page "1" over HTTP through a callback object, or, without a connection, binds
 * a cached JSON row from the local database. bindOfflineEngineer replaces appraises and appends
 * one CommentListAdapter per appraisal to commentAdapters, so the two lists correspond by index,
 * and the outer adapter's getView reads commentAdapters.get(i) for row i. Heights of both outer
 * and nested lists are set by measuring every row so everything shows inside the ScrollView.
 */
package com.garsavia.ordersysapp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.CommentItemBean;
import com.garsavia.ordersysapp.bean.EngineerBean;
import com.garsavia.ordersysapp.bean.JHResponseAppraiseBean;
import com.garsavia.ordersysapp.bean.SaveOffLineJsonBean;
import com.garsavia.ordersysapp.bean.SkillstemBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class JianghuDetailEngineerActivity extends OrderBaseActivity {
	TextView nickNameView;
	TextView moreView;
	/**
	 * Read from the "ENGINEERID" extra, or null without extras. Used as the orderNumber value in
	 * the cache lookup and in the appraisal URL.
	 */
	String engineerId;
	ListView appraiseListView;
	ScrollView contentScroll ;
	
	AppraiseListAdapter appraiseAdapter;
	ViewGroup skillContainer;
	
	/**
	 * Reassigned by bindOfflineEngineer; AppraiseListAdapter reads this field on each call, so it
	 * sees the new list after a notify.
	 */
	List<JHResponseAppraiseBean> appraises = new ArrayList<JHResponseAppraiseBean>();

	/**
	 * Parallel to appraises by index; entries are appended, never cleared.
	 */
	List<CommentListAdapter> commentAdapters = new ArrayList<CommentListAdapter>();
	
	private int pageNumber = 1;
	int initialPage = 1;
	private boolean autoLoad = true;
	
	List<SkillstemBean> skills = new ArrayList<SkillstemBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, as Android throws if a window feature is requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jianghu_detail_engineer_layout);
		if(getIntent().getExtras() != null){
			engineerId = getIntent().getExtras().getString("ENGINEERID","");
		}
		contentScroll = (ScrollView) findViewById(R.id.myScrollView);
		nickNameView = (TextView)findViewById(R.id.nickName);
		moreView = (TextView)findViewById(R.id.txt_more);
		skillContainer = (ViewGroup)findViewById(R.id.layout_Random);
		appraiseListView = (ListView)findViewById(R.id.pull_list);
		appraiseAdapter = new AppraiseListAdapter();
		appraiseListView.setAdapter(appraiseAdapter);
		
		if (!checkNet()) {
			try{
				// Looks up cached rows whose orderNumber column equals engineerId and whose flag
				// is "03", binding only the first. A DbException is only printed.
				List<SaveOffLineJsonBean> bean = db.findAll(Selector
						.from(SaveOffLineJsonBean.class).where(WhereBuilder.b("orderNumber", "=", engineerId)
								.and("flag","=", "03")));
				if(bean != null && bean.size() > 0){
					bindOfflineEngineer(bean.get(0));
				}					
			}
			catch (DbException e) {
				e.printStackTrace();
			}
		} else {
			loadAppraises("1");
		}
	}
	
	/**
	 * Builds the URL from the stored "userId" preference, engineerId and the page number string,
	 * and passes the response to EngineerDetailCallBack.
	 */
	private void loadAppraises(String pageno){
		ApiUtils
		.getHttpUtils()
		.send(HttpRequest.HttpMethod.GET,
				ApiUtils.buildAppraiseListUrl(sp
						.getString("userId", ""),
						engineerId,pageno),
				new EngineerDetailCallBack(JianghuDetailEngineerActivity.this));
	}
	
	/**
	 * 动态调整评论列表高度
	 * 
	 */
	private void adjustCommentListHeight(ListView listView) {
		// The cast assumes a CommentListAdapter; with no adapter the height is left as it was.
		CommentListAdapter adapter = (CommentListAdapter) listView
				.getAdapter();
		if (adapter == null)
			return;
		// Rows are measured unconstrained and summed, then dividers are added between rows.
		// Math.max keeps an empty list at zero dividers. Example: 2 rows of 50 px with a 1 px
		// divider give 101.
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		System.out.println("aaa===" + totalHeight);

		ViewGroup.LayoutParams params = listView.getLayoutParams();

		int footHeight = listView.getDividerHeight();
		params.height = totalHeight + (footHeight) * Math.max(adapter.getCount() - 1, 0);

		listView.setLayoutParams(params);
	}
	
	/**
	 * 动态调整评价列表高度
	 * 
	 */
	final void adjustAppraiseListHeight(ListView listView) {
		AppraiseListAdapter adapter = (AppraiseListAdapter) listView
				.getAdapter();
		if (adapter == null)
			return;
		// Measuring each row calls AppraiseListAdapter.getView, which also sizes that row's nested
		// comment list, so inner heights are already fixed when the outer row is measured.
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		System.out.println("aaa===" + totalHeight);

		ViewGroup.LayoutParams params = listView.getLayoutParams();

		int footHeight = listView.getDividerHeight();
		params.height = totalHeight + (footHeight) * Math.max(adapter.getCount() - 1, 0);

		listView.setLayoutParams(params);
	}
	
	private void bindOfflineEngineer(SaveOffLineJsonBean offlineBean){
		try {
			EngineerBean response = mapper.readValue(offlineBean
					.getJson(), EngineerBean.class);
			if ("0".equals(response.getStatus())) {
				nickNameView.setText(response.getData().getNickName());
				// The "more" link is shown and made clickable only when the flag is "1"; otherwise
				// it keeps the visibility from the layout.
				if(TextUtils.equals(response.getData().getIsHasMore(), "1")){
					moreView.setVisibility(View.VISIBLE);
					moreView.setOnClickListener(new EngineerMoreActivityClickListener(this));
				}
				// The container is emptied before tags are added, but skills is appended to, so it
				// keeps items from earlier binds.
				skillContainer.removeAllViews();
	            LayoutInflater inflater = LayoutInflater.from(this);
	            Random rand = new Random();
	            // A null skill list makes addAll throw a NullPointerException, which the catch
	            // below turns into the failure toast.
	            skills.addAll(response.getData().getSkillList());
	            for (SkillstemBean i : skills) {
	              TextView tag = (TextView)inflater.inflate(R.layout.search_change_button, skillContainer, false);
	              tag.setText(i.getSkillName());
	              // Each tag gets a random opaque-ish color (alpha 200), so colors change on every
	              // bind. The text is white.
	              tag.setBackgroundColor(Color.argb(200, rand.nextInt(256), rand.nextInt(256), rand.nextInt(256)));
	              tag.setTextColor(Color.WHITE);
	              tag.setOnClickListener(new NoOpEngineerClickListener(this));
	              skillContainer.addView(tag);
	            }
				// appraises must be replaced before the adapters are built and the outer list
				// notified, because getView indexes commentAdapters by the same position.
				appraises = response.getData().getList();
				for(int i = 0;i<appraises.size();i++){
					commentAdapters.add(new CommentListAdapter(appraises.get(i).getCommentItemList()));
				}
				appraiseAdapter.notifyDataSetChanged();
				adjustAppraiseListHeight(appraiseListView);
				// Scrolls the content to 20 px from the top after the lists are resized.
				contentScroll.smoothScrollTo(0, 20);
			} else {
				// Any status other than "0" shows the message carried in the response.
				ToastUtils.showToast(this, response.getMessage());
			}

		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.showToast(this, "操作失败！");
		}
	}

	/**
	 * Adapter for one appraisal's comment items, holding the given list by reference.
	 */
	class CommentListAdapter extends BaseAdapter {
		private List<CommentItemBean> comments;

		public CommentListAdapter(List<CommentItemBean> commentList){
			this.comments = commentList;
		}
		@Override
		public int getCount() {
			return comments.size();
		}

		@Override
		public Object getItem(int i) {
			return getCommentAt(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		public CommentItemBean getCommentAt(int i) {
			return comments.get(i);
		}

		@Override
		public View getView(int i, View view, ViewGroup group) {
			CommentRowHolder holder;
			if (view == null) {
				holder = new CommentRowHolder();
				view = getLayoutInflater().inflate(
						R.layout.comment_finish_list_row, null);
				holder.nameView = (TextView) view
						.findViewById(R.id.commentItemName);
				holder.scoreView = (TextView) view
						.findViewById(R.id.commentItemScore);
				holder.ratingBar = (RatingBar) view
						.findViewById(R.id.commentItemCode);

				view.setTag(holder);
			} else {
				holder = (CommentRowHolder) view.getTag();
			}
			// 名称，得分，选择栏
			holder.nameView.setText(comments.get(i).getName());

			holder.ratingBar.setStepSize((float) 0.5);
			holder.ratingBar.setNumStars(5);
			// An empty score becomes "0" so parseFloat succeeds and the text shows 0. Progress is in
			// half stars, so 4.5 gives 9.
			if (TextUtils.isEmpty(comments.get(i).getScore())) {
				comments.get(i).setScore("0");
			}
			holder.scoreView.setText(comments.get(i).getScore() + " 分");
			holder.ratingBar.setProgress((int) (Float.parseFloat(comments.get(i).getScore()) * 2));
			holder.ratingBar.setEnabled(false);
			return view;
		}
	}
	
	class AppraiseListAdapter extends BaseAdapter {

		private AppraiseListAdapter() {
		}

		@Override
		public int getCount() {
			return appraises.size();
		}

		@Override
		public Object getItem(int i) {
			return getAppraiseAt(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		public JHResponseAppraiseBean getAppraiseAt(int i) {
			return appraises.get(i);
		}

		@Override
		public View getView(int i, View view, ViewGroup group) {
			// Ignores convertView and inflates a new row every time, so each row gets its own
			// nested ListView. Index i must be valid in both appraises and commentAdapters.
			AppraiseRowHolder holder;
				holder = new AppraiseRowHolder();
				view = LayoutInflater.from(JianghuDetailEngineerActivity.this).inflate(
						R.layout.jianghu_detail_engineer_list_row, null);
				holder.commentView = (TextView) view
						.findViewById(R.id.tv_item);
				holder.listView = (ListView) view
						.findViewById(R.id.engineer_pull_list);
				holder.commentView.setText(appraises.get(i).getCommentDetail());
				holder.listView.setAdapter(commentAdapters.get(i));
				// Sizes the nested list right after its adapter is set, so the outer measurement
				// includes every comment item.
				adjustCommentListHeight(holder.listView);
			return view;
		}
	}
	
	/**
	 * Caches the three row views via setTag so a recycled comment row skips the lookups.
	 */
	private class CommentRowHolder {
		TextView nameView;
		TextView scoreView;
		RatingBar ratingBar;
	}
	
	/**
	 * Holds the comment text view and nested list looked up for one appraisal row.
	 */
	private class AppraiseRowHolder {
		TextView commentView;
		ListView listView;
	}
}
