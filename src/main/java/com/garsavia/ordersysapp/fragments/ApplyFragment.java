/*
 * Shows a pull-to-refresh list of orders open for application, with a filter popup of query
 * conditions and a bottom popup for picking one condition's value. The conditions come from JSON
 * stored under "userQuery" in preferences. For each condition, selectedIndexes holds the index of
 * the chosen item, which QueryAdapter reads to label that condition's row. Orders come from
 * loadOrders: with no network it reads cached rows from the local database into orderList,
 * otherwise it sends a GET whose reply goes to ApplyListCallback. Views are found in onCreateView,
 * and adapters plus the list and tab listeners are attached in onActivityCreated, after the base
 * class has created prefs, jsonMapper and dbUtils.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.ApplyOrderBean;
import com.garsavia.ordersysapp.bean.QueryDataBean;
import com.garsavia.ordersysapp.bean.QueryItemBean;
import com.garsavia.ordersysapp.bean.QueryResponseBean;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshBase;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshListView;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class ApplyFragment extends BaseFragment {
    private View rootView;
    private RelativeLayout rootRelativeLayout;
    private View filterPopupView;
    View bottomPopupView;
    private ListView filterPopupList;
    private ListView bottomPopupList;
    private ViewGroup randomLayout;
    private ViewGroup allLayout;
    /**
     * Top edge, in pixels, of the window's visible display frame; showFilterPopup records it to
     * place the filter popup below the header.
     */
    private float windowTop;

    TextView pubTimeView;
    TextView serviceTimeView;
    TextView priceSortView;

    private ImageView searchIcon;
    PullToRefreshListView pullListView;
    TextView noDataText;

    QueryAdapter queryAdapter;
    OrderAdapter orderAdapter;
    PopupWindow filterPopup;
    PopupWindow bottomPopup;
    private BottomAdapter bottomAdapter;

    /**
     * Defaults for the first loadOrders call: order type "1", an empty keyword and "-1" for both
     * category ids.
     */
    String orderType = "1";
    String keyword = "";
    String categoryId = "-1";
    String subCategoryId = "-1";

    /**
     * Runs parallel to queryDataList, one entry per condition: the index of that condition's
     * chosen item, set to 0 for each condition when the conditions are parsed.
     */
    List<Integer> selectedIndexes = new ArrayList<Integer>();
    int selectedPosition = 0;
    int totalPages = 1;
    int currentPage = 1;

    boolean isFirstLoad = true;
    boolean serviceTimeSortUp;
    boolean pubTimeSortUp;
    boolean priceSortUp;

    /**
     * Rows shown by OrderAdapter. The offline read in loadOrders replaces this list wholesale, and
     * the null checks there and in getCount cover a null result.
     */
    List<ApplyOrderBean> orderList = new ArrayList<ApplyOrderBean>();
    List<QueryDataBean> queryDataList = new ArrayList<QueryDataBean>();
    private int currentQueryIndex = 0;

    /**
     * Only finds views and builds both popups here, both from the same popwindow layout; adapters
     * and most listeners are attached in onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        com.umeng.update.c.b(false);

        rootView = inflater.inflate(R.layout.apply_fragment_layout, null);
        rootRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayout00);
        pubTimeView = (TextView) rootView.findViewById(R.id.pub_time);
        serviceTimeView = (TextView) rootView.findViewById(R.id.service_time);
        priceSortView = (TextView) rootView.findViewById(R.id.price_sort);
        pullListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_list);
        titleMessageIcon = (ImageView) rootView.findViewById(R.id.title_message);
        searchIcon = (ImageView) rootView.findViewById(R.id.title_search);

        filterPopupView = getActivity().getLayoutInflater().inflate(R.layout.popwindow, null);
        filterPopupList = (ListView) filterPopupView.findViewById(R.id.popwindow_list);
        // The filter popup is full width and as tall as its content. Being focusable with a
        // background drawable lets an outside touch or the back key dismiss it.
        filterPopup = new PopupWindow(filterPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        filterPopup.setFocusable(true);
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        filterPopup.setAnimationStyle(R.style.animation);

        bottomPopupView = getActivity().getLayoutInflater().inflate(R.layout.popwindow, null);
        bottomPopupList = (ListView) bottomPopupView.findViewById(R.id.popwindow_list);
        // The bottom popup is full width, with a fixed height of 126 dp converted to pixels for
        // this screen.
        bottomPopup = new PopupWindow(bottomPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ApiUtils.dpToPx(getActivity(), 126.0F));
        bottomPopupList = (ListView) bottomPopupView.findViewById(R.id.popwindow_list);
        bottomPopup.setFocusable(true);
        bottomPopup.setBackgroundDrawable(new BitmapDrawable());
        bottomPopup.setAnimationStyle(R.style.animation_pop_down);

        randomLayout = (ViewGroup) filterPopupView.findViewById(R.id.layout_Random);
        allLayout = (ViewGroup) filterPopupView.findViewById(R.id.layout_all);

        noDataText = (TextView) rootView.findViewById(R.id.nolistdata);

        // The publication-time tab starts in the highlight colour.
        pubTimeView.setTextColor(getResources().getColor(R.color.top_text_bgcolor));
        return rootView;
    }

    /**
     * Runs the base setup first, because prefs, jsonMapper and dbUtils used below are created
     * there.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When user_complete is "0", the empty-list text becomes a prompt whose characters at
        // indexes 11 and 12 are blue and underlined. The click listener below is attached to the
        // whole text either way.
        if ("0".equals(prefs.getString("user_complete", ""))) {
            String textStr = "完善信息才能抢单,点击这里去完善！";
            SpannableString spanStr = new SpannableString(textStr);
            spanStr.setSpan(new ForegroundColorSpan(Color.BLUE), 11, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new UnderlineSpan(), 11, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            noDataText.setText(spanStr);
        }
        noDataText.setOnClickListener(new UserInfoClickListener(this));

        // Any parse or read failure is only printed. If readValue itself fails, both queryDataList
        // and selectedIndexes stay empty, so the filter popup has no rows.
        try {
            String jsonQuery = prefs.getString("userQuery", "");
            Log.e("jsonQuery", jsonQuery);
            QueryResponseBean queryResponse = jsonMapper.readValue(jsonQuery, QueryResponseBean.class);
            // Only status "0" supplies conditions; any other status shows the server's message as
            // a toast instead.
            if ("0".equals(queryResponse.getStatus())) {
                queryDataList = queryResponse.getData();
                for (@SuppressWarnings("unused") QueryDataBean bean : queryDataList) {
                    selectedIndexes.add(0);
                }
            } else {
                ToastUtils.showToast(getActivity(), queryResponse.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        queryAdapter = new QueryAdapter();
        filterPopupList.setAdapter(queryAdapter);
        filterPopupList.setOnItemClickListener(new ApplyItemClickListener(this));

        // With no stored query conditions the filter has no rows, and the bottom list starts empty.
        bottomAdapter = new BottomAdapter(getActivity(), queryDataList.isEmpty() ? new ArrayList<QueryItemBean>() : queryDataList.get(0).getItem());
        bottomPopupList.setAdapter(bottomAdapter);
        bottomPopupList.setOnItemClickListener(new ApplyPopupItemClickListener(this));

        // Mode BOTH enables both pull-down and pull-up, and the same three labels are set on the
        // loading layouts at both ends.
        pullListView.setScrollingWhileRefreshingEnabled(true);
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullListView.getLoadingLayoutProxy(true, true).setPullLabel(getString(R.string.continue_downpull));
        pullListView.getLoadingLayoutProxy(true, true).setReleaseLabel(getString(R.string.release_downpull));
        pullListView.getLoadingLayoutProxy(true, true).setRefreshingLabel(getString(R.string.loading_downpull));
        pullListView.setOnRefreshListener(new ApplyRefreshListener(this));
        pullListView.setOnItemClickListener(new ApplyOrderItemClickListener(this));
        searchIcon.setOnClickListener(new ApplyRetryListener(this));

        pubTimeView.setOnClickListener(new ApplyFirstSortListener(this));
        serviceTimeView.setOnClickListener(new ApplySecondSortListener(this));
        priceSortView.setOnClickListener(new ApplyThirdSortListener(this));

        // The load is issued before the adapter exists. The offline branch fills orderList
        // synchronously, so the new adapter counts those rows, while an online reply arrives later
        // through the callback.
        loadOrders(prefs.getString("userId", ""), orderType, keyword, categoryId, subCategoryId, String.valueOf(currentPage));
        orderAdapter = new OrderAdapter();
        pullListView.setAdapter(orderAdapter);
    }

    /**
     * Checks for new messages each time the fragment resumes, including when
     * FragmentViewPagerAdapter calls onResume on page selection.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestMessages();
    }

    /**
     * A result whose request code and result code are both 233 puts the order list into its
     * refreshing state.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 233 && resultCode == 233) {
            pullListView.setRefreshing(true);
        }
    }

    /**
     * Shows the filter popup just under the header, with a y offset of the visible frame's top
     * plus rootRelativeLayout's height; for example, a top of 50 px and a header of 120 px give y
     * = 170. The reset and confirm listeners are set again on each call.
     */
    final void showFilterPopup() {
        View parent = rootView.getRootView();
        Rect r = new Rect();
        parent.getWindowVisibleDisplayFrame(r);
        windowTop = r.top;
        Button resetButton = (Button) filterPopupView.findViewById(R.id.btn_reset);
        resetButton.setOnClickListener(new QueryResetClickListener(this));
        Button confirmButton = (Button) filterPopupView.findViewById(R.id.btn_ok);
        confirmButton.setOnClickListener(new ApplyQueryConfirmListener(this));
        filterPopup.showAtLocation(filterPopupView, Gravity.TOP | Gravity.LEFT, 0, (int) (windowTop + rootRelativeLayout.getHeight()));
    }

    /**
     * Reuses the popwindow layout but hides its confirm and reset buttons, then swaps in the items
     * of the condition at position, which must be a valid index into queryDataList.
     * notifyDataSetChanged is needed because setItems only replaces the list reference.
     */
    final void showBottomPopup(int position) {
        Button confirmButton = (Button) bottomPopupView.findViewById(R.id.btn_ok);
        confirmButton.setVisibility(View.GONE);
        Button resetButton = (Button) bottomPopupView.findViewById(R.id.btn_reset);
        resetButton.setVisibility(View.GONE);
        bottomAdapter.setItems(queryDataList.get(position).getItem());
        bottomAdapter.notifyDataSetChanged();
        bottomPopup.showAtLocation(bottomPopupView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Without a network, reads cached orders whose qufenflag is "01" and shows the no-data text
     * when none come back. With a network, sends a GET built from the arguments and leaves the
     * reply to ApplyListCallback. A DbException is only printed, and the previous orderList is
     * kept.
     */
    final void loadOrders(String userId, String orderType, String key, String categoryId, String firstCategory, String pageNo) {
        if (!isNetworkAvailable()) {
            try {
                orderList = dbUtils.findAll(Selector.from(ApplyOrderBean.class).where(WhereBuilder.b("qufenflag", "=", "01")));
                if (orderList != null && orderList.size() > 0) {
                    noDataText.setVisibility(View.GONE);
                } else {
                    noDataText.setVisibility(View.VISIBLE);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET, ApiUtils.buildApplyOrderListUrl(userId, orderType, key, categoryId, firstCategory, pageNo), new ApplyListCallback(this));
        }
    }

    /**
     * Reads the orderList field on every call, so rows always reflect whichever list the fragment
     * currently holds.
     */
    class OrderAdapter extends BaseAdapter {

        private OrderAdapter() {
        }

        @Override
        public int getCount() {
            // A null orderList counts as an empty list.
            return orderList == null ? 0 : orderList.size();
        }

        @Override
        public Object getItem(int position) {
            return getOrderAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public ApplyOrderBean getOrderAt(int position) {
            return orderList.get(position);
        }

        /**
         * Inflates a fresh row on every call instead of reusing convertView, then fills it from
         * the order at position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OrderHolder holder = new OrderHolder();
            convertView = getActivity().getLayoutInflater().inflate(R.layout.apply_list_row, null);
            holder.timeView = (TextView) convertView.findViewById(R.id.orderTime);
            holder.priceView = (TextView) convertView.findViewById(R.id.price);
            holder.descView = (TextView) convertView.findViewById(R.id.shortDesc);
            holder.startTimeView = (TextView) convertView.findViewById(R.id.serviceStartTime);
            holder.locationView = (TextView) convertView.findViewById(R.id.location);
            holder.employerView = (TextView) convertView.findViewById(R.id.employerName);
            holder.typeImage = (ImageView) convertView.findViewById(R.id.image_type);
            holder.newImage = (ImageView) convertView.findViewById(R.id.image_new);
            convertView.setTag(holder);

            holder.timeView.setText(orderList.get(position).getOrderTime());
            // Strips every "￥￥" pair, so "￥￥80" becomes "80". The start-time line below likewise
            // collapses a doubled label prefix into a single one.
            holder.priceView.setText(orderList.get(position).getPrice().replaceAll("￥￥", ""));
            holder.descView.setText(orderList.get(position).getShortDes());
            holder.startTimeView.setText(orderList.get(position).getServiceStartTime().replaceAll("服务开始时间：服务开始时间：", "服务开始时间："));
            holder.locationView.setText(orderList.get(position).getLocation());
            holder.employerView.setText(orderList.get(position).getEmployName());
            // An isNew value of "0" shows the new badge; any other value, including null, hides
            // it.
            if ("0".equals(orderList.get(position).getIsNew())) {
                holder.newImage.setVisibility(View.VISIBLE);
            } else {
                holder.newImage.setVisibility(View.GONE);
            }

            // The type image loads through the base class's BitmapUtils, which shows the loading
            // and failure drawables configured there.
            imageLoader.display(holder.typeImage, orderList.get(position).getImg());
            return convertView;
        }

        private class OrderHolder {
            TextView timeView;
            TextView priceView;
            TextView descView;
            TextView startTimeView;
            TextView locationView;
            TextView employerView;
            ImageView typeImage;
            ImageView newImage;
        }
    }

    /**
     * One row per query condition: the condition name goes in headView, and the name of its chosen
     * item goes in middleView.
     */
    class QueryAdapter extends BaseAdapter {
        QueryHolder holder = null;

        private QueryAdapter() {
        }

        @Override
        public int getCount() {
            return queryDataList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not a bean.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            holder = new QueryHolder();
            convertView = inflater.inflate(R.layout.popwindow_list_row, null);
            convertView.setTag(holder);
            holder.headView = (TextView) convertView.findViewById(R.id.tv_pop_head);
            holder.middleView = (TextView) convertView.findViewById(R.id.tv_pop_middle);

            // Requires selectedIndexes to have an entry for this position that indexes into the
            // condition's item list; with the initial index of 0, a condition with no items throws
            // here.
            holder.middleView.setText(queryDataList.get(position).getItem().get(selectedIndexes.get(position)).getName());
            holder.headView.setText(queryDataList.get(position).getQueryConditionName());

            return convertView;
        }

        private class QueryHolder {
            TextView headView;
            TextView middleView;
        }
    }

    /**
     * Lists the items of one query condition. It extends ArrayAdapter with an empty backing array
     * but overrides getCount and getItem, so the items field drives the list instead of
     * ArrayAdapter's own storage.
     */
    private class BottomAdapter extends ArrayAdapter {

        private Context context;
        private List<QueryItemBean> items;

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        public BottomAdapter(Context context, List<QueryItemBean> items) {
            super(context, 0);
            this.context = context;
            this.items = items;
        }

        /**
         * Only swaps the reference; callers must call notifyDataSetChanged afterwards, as
         * showBottomPopup does.
         */
        public void setItems(List<QueryItemBean> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public QueryItemBean getItemAt(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a new row per call and shows the item's name.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            ItemHolder holder = new ItemHolder();
            convertView = inflater.inflate(R.layout.popwindow_list_item1, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_pop);
            convertView.setTag(holder);

            holder.nameView.setText(items.get(position).getName());
            return convertView;
        }

        class ItemHolder {
            TextView nameView;
        }
    }
}
