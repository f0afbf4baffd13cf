/*
 * Shows a pull-to-refresh list of orders for the stored userId. onCreateView inflates the layout
 * and finds the list and the empty-state text. onActivityCreated then optionally puts a profile
 * prompt into that text, wires the list labels, listeners and adapter, and loads page 1.
 * loadOrders reads cached rows tagged "02" from the local database when there is no network.
 * Otherwise it sends a GET request whose callback is given this fragment. The orders list is the
 * state shared by loadOrders, the adapter, and the listener and callback classes in this package
 * that receive this fragment.
 */
package com.garsavia.ordersysapp.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.ApplyOrderBean;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshBase;
import com.garsavia.ordersysapp.pullbasic.PullToRefreshListView;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class MyDoingApplyFragment extends BaseFragment {
    private View rootView;

    PullToRefreshListView listView;
    TextView noDataView;
    /**
     * Read by the adapter on every call. loadOrders replaces it wholesale when offline, and the
     * database lookup may leave it null, which is why getCount checks for null.
     */
    List<ApplyOrderBean> orders = new ArrayList<ApplyOrderBean>();
    DoingApplyAdapter adapter;

    /**
     * Paging state, package-private so the listener and callback classes in this package that
     * receive this fragment can read and update it; pageNo starts at 1 and is passed as text, so
     * the first request asks for page "1".
     */
    int totalPages = 1;
    int pageNo = 1;
    boolean isFirstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root takes no layout parameters from the container.
        rootView = inflater.inflate(R.layout.apply_fragment_get, null);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_list);
        noDataView = (TextView) rootView.findViewById(R.id.nolistdata);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 没有完善信息需要完善之
        if ("0".equals(prefs.getString("user_complete", ""))) {
            // Span offsets 11 to 13 (end exclusive) cover exactly "这里" in the prompt below.
            // Editing the text means recounting them; for example, "点击" sits at 9 and 10.
            // 初始化提示的超链接文字
            SpannableString sStr = new SpannableString("完善信息才能抢单,点击这里去完善！");
            // 以蓝色的形式将“这里”重点标注出来
            sStr.setSpan(new ForegroundColorSpan(Color.BLUE), 11, 13,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 以下划线将“这里”重点标注出来
            sStr.setSpan(new UnderlineSpan(), 11, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Replaced only when the stored flag is exactly "0"; a missing key yields "" and
            // leaves the layout's own text in place.
            noDataView.setText(sStr);
        }
        // 添加点击处理事件
        noDataView.setOnClickListener(new UserInfoClickListener(this));

        // list view settings
        listView.setScrollingWhileRefreshingEnabled(true);
        // BOTH lets the user pull from the top and from the bottom, so the refresh listener can
        // fire at either end.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // The two true flags apply each label to both the header and the footer loading views.
        listView.getLoadingLayoutProxy(true, true).setPullLabel(getString(R.string.continue_downpull));
        listView.getLoadingLayoutProxy(true, true).setReleaseLabel(getString(R.string.release_downpull));
        listView.getLoadingLayoutProxy(true, true).setRefreshingLabel(getString(R.string.loading_downpull));
        // set refresh listener
        listView.setOnRefreshListener(new DoingApplyRefreshListener(this));
        // set click listener
        listView.setOnItemClickListener(new DoingApplyItemClickListener(this));
        // set adapter
        adapter = new DoingApplyAdapter();
        // The adapter is attached before the first load, so whatever the load puts in orders has a
        // view to show it.
        listView.setAdapter(adapter);

        // load data
        loadOrders(pageNo + "");
    }

    /**
     * pageNo is used only in the network request; offline, the whole cached set for flag "02" is
     * returned whatever page is asked for. Online, the call returns at once and the result arrives
     * later through DoingApplyListCallback.
     */
    final void loadOrders(String pageNo) {
        if (!MyDoingApplyFragment.this.isNetworkAvailable()) {
            // 无网络时读取本地缓存
            try {
                // A null or empty result shows the no-data text, and a non-empty one hides it.
                orders = dbUtils.findAll(Selector.from(ApplyOrderBean.class).where(WhereBuilder.b("qufenflag", "=", "02")));
                if (orders != null && orders.size() > 0) {
                    noDataView.setVisibility(View.GONE);
                } else {
                    noDataView.setVisibility(View.VISIBLE);
                }

            } catch (DbException e) {
                // On a database error the list and the empty-state view keep their previous state;
                // the stack trace is only printed.
                e.printStackTrace();
            }


        } else {
            // 访问接口获取数据
            ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET,
                    ApiUtils.buildDoWorkOrderListUrl(prefs.getString("userId", ""), pageNo),
                    new DoingApplyListCallback(this));
        }
    }

    class DoingApplyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return orders == null ? 0 : orders.size();
        }

        public ApplyOrderBean getOrder(int position) {
            return orders.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getOrder(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            DoingApplyHolder holder;
            // Rows are recycled. A new row inflates the layout and caches its child views in a
            // holder stored as the tag, and a reused row takes the holder back from the tag, so
            // findViewById runs once per row view.
            if (view == null) {
                // 自定义的视图
                holder = new DoingApplyHolder();
                view = getActivity().getLayoutInflater().inflate(R.layout.apply_doing_list_row, null);
                holder.orderTimeView = (TextView) view.findViewById(R.id.orderTime);
                holder.priceView = (TextView) view.findViewById(R.id.price);
                holder.shortDescView = (TextView) view.findViewById(R.id.shortDesc);
                holder.startTimeView = (TextView) view.findViewById(R.id.serviceStartTime);
                holder.locationView = (TextView) view.findViewById
                        (R.id.location);
                holder.employerNameView = (TextView) view.findViewById
                        (R.id.employerName);
                holder.typeImageView = (ImageView) view.findViewById
                        (R.id.image_type);
                // 新消息的图标
                holder.newImageView = (ImageView) view.findViewById(R.id.image_new);
                view.setTag(holder);
            } else {
                holder = (DoingApplyHolder) view.getTag();
            }
            // A null or empty message hides the message line. Visibility is set both ways because
            // a recycled row keeps whatever state it had last.
            if (TextUtils.isEmpty(orders.get(position).getMsgText())) {
                holder.orderTimeView.setVisibility(View.GONE);
            } else {
                holder.orderTimeView.setVisibility(View.VISIBLE);
            }
            holder.orderTimeView.setText(orders.get(position).getMsgText());
            // Collapses a doubled currency sign: for example, "￥￥120" becomes "￥120", while a
            // single sign is left alone.
            holder.priceView.setText(orders.get(position).getPrice().replaceAll("￥￥", "￥"));
            holder.shortDescView.setText(orders.get(position).getShortDes());
            // Removes a repeated label prefix, so "服务时间：服务时间：9:00" becomes "服务时间：9:00".
            holder.startTimeView.setText(orders.get(position).getServiceStartEndTime().replaceAll("服务时间：服务时间：", "服务时间："));
            holder.locationView.setText(orders.get(position).getLocation());
            holder.employerNameView.setText(orders.get(position).getEmployName());

            // imageLoader is not declared in this class; it loads the order's image into the type
            // icon.
            imageLoader.display(holder.typeImageView, orders.get(position).getImg());

            return view;
        }
    }

    /**
     * Caches one row's child views so getView can refill a recycled row without looking them up
     * again.
     */
    class DoingApplyHolder {
        TextView orderTimeView;
        TextView priceView;
        TextView shortDescView;
        TextView startTimeView;
        TextView locationView;
        TextView employerNameView;
        ImageView typeImageView;
        ImageView newImageView;
    }
}
