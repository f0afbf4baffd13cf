/*
 * Shows the user's messages as one pull-to-refresh list per message type inside a ViewPager, with
 * a row of type tabs above it. onCreate sends a request for all messages, finds the views and
 * calls initData. initData rebuilds the types and messages from JSON cached in shared preferences
 * and fills parallel per-type lists (list views, adapters, page numbers, page sizes, type codes,
 * refresh flags) that share one index with the tabs and pager pages. selectPage ties a page index
 * to its tab and list listeners and asks the server about new messages; the request methods pass
 * this activity to their callbacks.
 */
package com.garsavia.ordersysapp.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.UserMessageBean;
import com.garsavia.ordersysapp.bean.UserMessageResponseBean;
import com.garsavia.ordersysapp.bean.UserMessageTypeBean;
import com.garsavia.ordersysapp.bean.UserMessageTypeResponseBean;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshBase;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshListView;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends OrderBaseActivity {
	private ImageView leftMessageIcon;
	private TextView allReadButton;

	private ViewPager viewPager;
	private MessagePagerAdapter pagerAdapter;
	
	float scrollOffset;
	HorizontalScrollView typeMenuScroll = null;
	private ViewGroup rootView = null;
	ArrayList<View> menuViews = new ArrayList<View>();
	TextView typeTitleView = null;
	private List<UserMessageTypeBean> messageTypes = new ArrayList<UserMessageTypeBean>();
	private int menuIndex = 0;
	List<PullToRefreshListView> listViews;
	List<MessageAdapter> adapters;
	List<Integer> pageNumbers = new ArrayList<Integer>();
	List<Integer> pageSizes = new ArrayList<Integer>();
	List<String> typeCodes = new ArrayList<String>();
	private List<Boolean> refreshFlags;
	private Bitmap[] bitmaps;
	int currentPage = 0;
	private int screenWidth;
	String fromPage = "";
	private View.OnClickListener menuClickListener = new MessageTabClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read with a default of 0; selectPage compares tab widths against half of this value, so
		// with 0 every tab wider than 0 counts as wide.
		screenWidth = sp.getInt("DEVICE_SCREENWIDTH", 0);
		// The request is only sent here and its response goes to the callback; initData below
		// builds the pages from what is already cached in preferences, not from this response.
		loadMessages("1");
		rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_ptr_list_in_vp, null);
		setContentView(rootView);
		if (null != getIntent().getExtras()) {
			// Decides the back-key behaviour in onKeyDown; stays "" when the activity is started
			// without extras.
			fromPage = getIntent().getExtras().getString(ApiUtils.notificationName, "");
		}
		leftMessageIcon = (ImageView) findViewById(R.id.leftmessage);
		leftMessageIcon.setOnClickListener(new MessageBackClickListener(this));
		typeMenuScroll = (HorizontalScrollView) findViewById(R.id._horizonMenu);
		viewPager = (ViewPager) findViewById(R.id.vp_list);
		allReadButton = (TextView) findViewById(R.id.all_read);
		allReadButton.setOnClickListener(new MessageRefreshClickListener(this));
		// Must run after the findViewById calls above, because it sets the pager adapter and
		// builds the tab row inside the inflated layout.
		initData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When opened with fromPage "1", return to the main screen for the user's role. If the top
		// task already has that screen as its base activity, just finish so a second copy is not
		// started. Other keys than back go on to the default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		if ("1".equals(fromPage)) {
			Intent i = new Intent();
			// 根据用户不同角色设置调转的activity
			if ("01".equals(sp.getString("userRole", ""))) {
				i.setClass(MessageListActivity.this, MainFrameActivity.class);
			} else {
				i.setClass(MessageListActivity.this, MainFrameActivity2.class);
			}
			// NEW_TASK with CLEAR_TOP and SINGLE_TOP brings back an existing main screen and drops
			// the activities above it instead of stacking a new one.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ActivityManager manager = (ActivityManager) MessageListActivity.this.getSystemService(ACTIVITY_SERVICE);
			// Asks for at most one task, the one on top, and compares its base activity with the
			// target component.
			List<ActivityManager.RunningTaskInfo> listRunningTaskInfo = manager.getRunningTasks(1);
			if (listRunningTaskInfo.size() > 0 && listRunningTaskInfo.get(0).baseActivity.equals(i.getComponent())) {
				finish();
			} else {
				startActivity(i);
				finish();
			}
		} else {
			finish();
		}
		// The slide-out animation is applied on every back path, whichever branch finished the
		// activity.
		overridePendingTransition(R.anim.push_right_in, R.anim.out_to_right);
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Adds one tab per message type in messageTypes order, each tagged with its type code, so tab
	 * i matches pager page i and typeCodes entry i. menuIndex is a field counting tabs, and only
	 * the tab that brings it to 1 starts highlighted.
	 */
	private void addMenuItems() {
		LinearLayout linearLayoutMenu = (LinearLayout) this.findViewById(R.id._linearLayoutMenu);
		linearLayoutMenu.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		param.setMargins(20, 5, 20, 5);
		LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(ApiUtils.dpToPx(this, 1), LinearLayout.LayoutParams.MATCH_PARENT, 1);
		lineParam.setMargins(10, 5, 10, 5);
		int length = messageTypes.size();
		for (UserMessageTypeBean m : messageTypes) {
			TextView tv = new TextView(this);
			tv.setTag(m.getMessageTypeCode());
			tv.setLayoutParams(param);
			tv.setPadding(10, 10, 10, 10);
			tv.setText(m.getMessageTypeName());
			tv.setTextColor(getResources().getColorStateList(R.color.menu_default));
			tv.setGravity(Gravity.CENTER);
			tv.setOnClickListener(menuClickListener);
			tv.setTextSize(16);
			if (++menuIndex == 1) {
				tv.setBackgroundResource(R.drawable.menu_bg);
				tv.setTextColor(getResources().getColorStateList(R.color.menu_blue));
			}
			linearLayoutMenu.addView(tv);
			if (menuIndex < length) {
			}
			menuViews.add(tv);
		}
		// An 8 dp empty view after the last tab.
		TextView spacerView = new TextView(this);
		spacerView.setWidth(ApiUtils.dpToPx(this, 8));
		linearLayoutMenu.addView(spacerView);
	}

	/**
	 * Makes pageIndex current: attaches refresh and item-click listeners to that page's list,
	 * highlights its tab, clears the background of tabs with a different tag, computes
	 * scrollOffset, clicks the tab and checks for new messages. Any exception, such as an index
	 * beyond the lists, is caught and printed.
	 */
	void selectPage(int pageIndex) {
		currentPage = pageIndex;
		try {
			PullToRefreshListView currentListView = listViews.get(pageIndex);
			currentListView.setOnRefreshListener(new MessageListRefreshListener(this, currentListView));
			currentListView.setOnItemClickListener(new MessageItemClickListener(this));
			scrollOffset = 0;
			// The offset starts at 8 dp and tab widths are added to it below, except in the branch
			// that resets it to 0.
			scrollOffset = ApiUtils.dpToPx(this, 8);
			String tagString = menuViews.get(pageIndex).getTag().toString();
			menuViews.get(pageIndex).setBackgroundResource(R.drawable.menu_bg);
			((TextView) menuViews.get(pageIndex)).setTextColor(getResources().getColorStateList(R.color.menu_blue));
			for (int i = 0; i < menuViews.size(); i++) {
				if (!tagString.equals(menuViews.get(i).getTag().toString())) {
					menuViews.get(i).setBackgroundDrawable(null);
				}
			}

			// Example with tab widths 100, 150, 120, 130 px and screenWidth 400: a page 0 or 1 tab
			// at most 200 wide resets the offset to 0, and a wider one adds the widths of the tabs
			// before it. Before the first layout pass getWidth returns 0, so the call made from
			// initData adds zeros.
			if (pageIndex == 0 || pageIndex == 1) {
				if (menuViews.get(pageIndex).getWidth() > screenWidth / 2) {
					for (int i = 0; i < pageIndex; i++) {
						scrollOffset += menuViews.get(i).getWidth();
					}
				} else {
					scrollOffset = 0;
				}

			} else if (pageIndex == menuViews.size() - 1) {
				for (int i = 0; i < pageIndex; i++) {
					scrollOffset += menuViews.get(i).getWidth();
				}
			} else {
				if (menuViews.get(pageIndex).getWidth() > screenWidth / 2) {
					for (int i = 0; i < pageIndex; i++) {
						scrollOffset += menuViews.get(i).getWidth();
					}
				} else {
					// For a narrow middle tab the sum starts at index 2 and includes the tab
					// itself: index 2 in the example gives 8 dp + 120.
					for (int i = 2; i <= pageIndex; i++) {
						scrollOffset += menuViews.get(i).getWidth();
					}
				}
			}
			// Sends a click to menuClickListener as if the user had tapped this tab.
			menuViews.get(pageIndex).performClick();
			
			// Each selection asks the server whether this page's type has new messages.
			loadPageMessages(pageIndex);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Recycles each held bitmap that is not yet recycled and clears its slot; a null array or
		// null entries are skipped.
		if (null != bitmaps) {
			for (int i = 0; i < bitmaps.length; i++) {
				if (null != bitmaps[i] && !bitmaps[i].isRecycled()) {
					bitmaps[i].recycle();
					bitmaps[i] = null;
					System.gc();
				}
			}
		}
		super.onDestroy();
	}

	private PullToRefreshListView createListView(MessageAdapter adapter) {
		// Inflated with the pager as parent only for layout params and not attached, because
		// MessagePagerAdapter.addPage adds the view to the pager itself.
		PullToRefreshListView listView = (PullToRefreshListView) LayoutInflater.from(this).inflate(R.layout.layout_listview_in_viewpager, viewPager, false);
		listView.setScrollingWhileRefreshingEnabled(true);
		// BOTH allows pulling from the top and from the bottom; the labels below are set for both
		// ends through getLoadingLayoutProxy(true, true).
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.getLoadingLayoutProxy(true, true).setPullLabel(getString(R.string.continue_downpull));
		listView.getLoadingLayoutProxy(true, true).setReleaseLabel(getString(R.string.release_downpull));
		listView.getLoadingLayoutProxy(true, true).setRefreshingLabel(getString(R.string.loading_downpull));
		listView.setAdapter(adapter);
		return listView;
	}

	/**
	 * Moves the pager to the type whose code equals the argument. No match leaves the page
	 * unchanged, and each match calls setCurrentItem, so with duplicate codes the last one wins.
	 */
	void selectTypeByCode(String code) {
		for (int i = 0; i < messageTypes.size(); i++) {
			if (code.equals(messageTypes.get(i).getMessageTypeCode())) {
				viewPager.setCurrentItem(i);
			}
		}
	}

	/** Requests all messages of the user from the server. */
	void loadMessages(String flag) {
		// The URL is built from the stored user id, the flag and the time saved under
		// "user_message_time"; each value defaults to "".
		ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET, ApiUtils.buildGetUserAllMessageUrl(sp.getString("userId", ""), flag, sp.getString("user_message_time", "")),
				new UserMessageSaveCallback(this));
	}

	/** Requests the messages of one message type from the server. */
	final void loadTypeMessages(String flag, final String type) {
		// Each type has its own stored time under "user_message_time_" plus the type code; the
		// callback gets the type and flag to know which request answered.
		ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET, ApiUtils.buildGetMessageListByTypeUrl(sp.getString("userId", ""), flag, sp.getString("user_message_time_" + type, ""), type),
				new MessageListLoadCallback(this, type, flag));
	}

	/**
	 * An empty or invalid cached JSON makes readValue throw, which the outer catch turns into a
	 * failure toast with no pages built. The first type's page shows every message. Each later
	 * type uses its own cached JSON when present and otherwise keeps the messages whose orderType
	 * equals its code.
	 */
	private void initData() {

		try {
			UserMessageResponseBean userMessageResponseBean = mapper.readValue(sp.getString("user_message_content", ""), UserMessageResponseBean.class);
			UserMessageTypeResponseBean userMessageTypeResponseBean = mapper.readValue(sp.getString("user_message_type", ""), UserMessageTypeResponseBean.class);
			messageTypes = userMessageTypeResponseBean.getData();
			adapters = new ArrayList<MessageAdapter>();
			listViews = new ArrayList<PullToRefreshListView>();
			try {
				refreshFlags = new ArrayList<Boolean>();
				int j = 0;
				for (UserMessageTypeBean messageType : messageTypes) {
					refreshFlags.add(true);
					List<UserMessageBean> messages = new ArrayList<UserMessageBean>();
					List<UserMessageBean> allMessages = userMessageResponseBean.getData().getDataList();
					typeCodes.add(messageType.getMessageTypeCode());
					// j is raised to 1 after the first type, so only index 0 takes the
					// all-messages branch.
					if (j != 0) {
						String storedPage = sp.getString("user_message_type_page_" + messageType.getMessageTypeCode(), "");
						String messageJsonSingle = sp.getString("user_message_type_" + messageType.getMessageTypeCode(), "");
						if (!TextUtils.isEmpty(messageJsonSingle)) {
							UserMessageBean[] singles = mapper.readValue(messageJsonSingle, UserMessageBean[].class);
							for (UserMessageBean message : singles) {
								messages.add(message);
							}
							try {
								if (!TextUtils.isEmpty(storedPage)) {
									// The stored page is "number_size": "3_20" splits into page 3
									// and size 20. When no page string is stored, page 1 and size
									// 2 are used.
									pageNumbers.add(Integer.parseInt(storedPage.split("_")[0]));
									pageSizes.add(Integer.parseInt(storedPage.split("_")[1]));
								} else {
									pageNumbers.add(1);
									pageSizes.add(2);
								}
							} catch (Exception e) {
							}

						} else {
							pageNumbers.add(1);
							pageSizes.add(2);
							for (UserMessageBean message : allMessages) {
								if (messageType.getMessageTypeCode().equals(message.getOrderType())) {
									messages.add(message);
								}
							}
						}
					} else {
						messages.addAll(allMessages);
						++j;
						pageNumbers.add(1);
						pageSizes.add(2);
					}
					MessageAdapter adapter = new MessageAdapter(this, messages, messageType.getMessageTypeCode());
					PullToRefreshListView listView = createListView(adapter);
					listViews.add(listView);
					adapters.add(adapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			addMenuItems();
			pagerAdapter = new MessagePagerAdapter(listViews);
			viewPager.setAdapter(pagerAdapter);
			// Called before the page-change listener is set, so the first page's listeners,
			// highlight and new-message check come from this call.
			selectPage(0);
			viewPager.setOnPageChangeListener(new MessageListPageChangeListener(this));
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.showToast(this, "操作失败！");
		}
	}

	/**
	 * List adapter for one message type; a null list passed in is replaced by an empty one for its
	 * own use.
	 */
	class MessageAdapter extends ArrayAdapter {
		private List<UserMessageBean> messages;
		private String typeCode;

		public List<UserMessageBean> getMessages() {
			return messages;
		}

		public void setMessages(List<UserMessageBean> messages) {
			this.messages = messages;
		}

		public MessageAdapter(Context context, List<UserMessageBean> messages, String typeCode) {
			super(context, 0, messages);
			this.messages = messages;
			if (this.messages == null) {
				this.messages = new ArrayList<UserMessageBean>();
			}
			this.typeCode = typeCode;
		}

		public UserMessageBean getMessage(int position) {
			return messages.get(position);
		}

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return getMessage(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			// A new row is inflated on every call, and the passed view is not reused.
			RowHolder holder = new RowHolder();
			Activity ctx = (Activity) getContext();
			View v = LayoutInflater.from(ctx).inflate(R.layout.info_list_row, null);
			holder.dateView = (TextView) v.findViewById(R.id.datemmdd);
			holder.titleView = (TextView) v.findViewById(R.id.texttitle);
			holder.orderNumberView = (TextView) v.findViewById(R.id.orderNumber);
			holder.detailView = (TextView) v.findViewById(R.id.detail);
			holder.timeView = (TextView) v.findViewById(R.id.txt_time);
			holder.newImage = (ImageView) v.findViewById(R.id.image_new);

			v.setTag(holder);

			// The date header is hidden when the message has no date to show.
			if (TextUtils.isEmpty(messages.get(position).getDateForShow())) {
				holder.dateView.setVisibility(View.GONE);
				holder.dateView.setText("");
			} else {
				holder.dateView.setVisibility(View.VISIBLE);
				holder.dateView.setText(messages.get(position).getDateForShow());
			}
			holder.detailView.setText(messages.get(position).getDetail());
			holder.titleView.setText(messages.get(position).getTitle());
			// An order number of "-1" hides the order-number line; the text is still set below.
			if("-1".equals(messages.get(position).getOrderNumber())) {
				holder.orderNumberView.setVisibility(View.GONE);
			}else{
				holder.orderNumberView.setVisibility(View.VISIBLE);
			}
			holder.orderNumberView.setText("订单编号：" + messages.get(position).getOrderNumber());
			holder.timeView.setText(messages.get(position).getTime());
			// isNew "0" shows the new-message icon. Because each row is freshly inflated, any
			// other value keeps the layout's default visibility.
			if ("0".equals(messages.get(position).getIsNew())) {
				holder.newImage.setVisibility(View.VISIBLE);
			} 
			return v;
		}
	}

	/** Holder to store the fields to a row for list view */
	class RowHolder {
		TextView dateView;
		TextView titleView;
		TextView orderNumberView;
		TextView timeView;
		TextView detailView;
		ImageView newImage;
	}

	/**
	 * The pages are the list views built in initData. instantiateItem adds the view to the pager
	 * and returns it as the page key, so isViewFromObject can compare by identity. destroyItem
	 * only removes it from the pager, and the same view is added again later.
	 */
	private class MessagePagerAdapter extends PagerAdapter {

		private List<PullToRefreshListView> views;

		public MessagePagerAdapter(List<PullToRefreshListView> views) {
			this.views = views;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return addPage(container, position);
		}

		public View addPage(ViewGroup parent, int index) {
			((ViewPager) parent).addView(views.get(index), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return views.get(index);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * Asks whether the type at position has new messages, using that type's stored time, which
	 * defaults to "0" here rather than "". The callback gets the position to know which page to
	 * update.
	 */
	private void loadPageMessages(int position) {
		ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET,
				ApiUtils.buildExistNewMessageUrl(sp.getString("userId", ""), typeCodes.get(position), sp.getString("user_message_time_" + typeCodes.get(position), "0")),
				new MessageListRefreshCallback(this, position));
	}
}
