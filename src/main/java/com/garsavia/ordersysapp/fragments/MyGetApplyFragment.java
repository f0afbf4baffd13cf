/*
 * Shows a pull-to-refresh list of orders for the stored userId from the applied-order list URL,
 * falling back to local rows tagged "03" when offline. onActivityCreated follows the same steps as
 * the other list fragments: an optional profile prompt in the empty-state text, list labels and
 * listeners, the adapter, then page 1. onActivityResult puts the list back into its refreshing
 * state when a launched screen answers 236 to request 236. The orders list is shared by
 * loadOrders, the adapter and the package classes given this fragment.
 */
package com.garsavia.ordersysapp.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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

public class MyGetApplyFragment extends BaseFragment {
    private View rootView;

    PullToRefreshListView listView;
    TextView noDataView;
    List<ApplyOrderBean> orders = new ArrayList<ApplyOrderBean>();
    GetApplyAdapter adapter;

    /**
     * Paging state, package-private so the listener and callback classes in this package that
     * receive this fragment can read and update it; the first load asks for page "1".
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
            // Offsets 11 to 13 (end exclusive) mark "这里" in the prompt, so changing the text means
            // recounting them.
            // 初始化提示的超链接文字
            SpannableString sStr = new SpannableString("完善信息才能抢单,点击这里去完善！");
            // 以蓝色的形式将“这里”重点标注出来
            sStr.setSpan(new ForegroundColorSpan(Color.BLUE), 11, 13,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 以下划线将“这里”重点标注出来
            sStr.setSpan(new UnderlineSpan(), 11, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Replaced only when the stored flag is exactly "0"; a missing key yields "" and keeps
            // the layout's text.
            noDataView.setText(sStr);
        }
        // 添加点击处理事件
        noDataView.setOnClickListener(new GetApplyInfoClickListener(this));

        // list view settings
        listView.setScrollingWhileRefreshingEnabled(true);
        // BOTH allows pulls from either end, and the two true flags below apply each label to both
        // the header and the footer.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.getLoadingLayoutProxy(true, true).setPullLabel(getString(R.string.continue_downpull));
        listView.getLoadingLayoutProxy(true, true).setReleaseLabel(getString(R.string.release_downpull));
        listView.getLoadingLayoutProxy(true, true).setRefreshingLabel(getString(R.string.loading_downpull));
        // set refresh listener
        listView.setOnRefreshListener(new GetApplyRefreshListener(this));
        // set click listener
        listView.setOnItemClickListener(new GetApplyItemClickListener(this));
        // set adapter
        adapter = new GetApplyAdapter();
        // Attached before the first load, so loaded orders have a view to show them.
        listView.setAdapter(adapter);

        // load data
        loadOrders(pageNo + "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the pair 236 and 236 triggers a reload; any other request or result code leaves the
        // list as it is.
        if (requestCode == 236 && resultCode == 236) {
            // 重新加载
            listView.setRefreshing(true);
        }
    }

    /**
     * Offline, pageNo is ignored and every cached row with flag "03" is loaded. Online, the GET is
     * asynchronous and its reply goes to GetApplyListCallback.
     */
    final void loadOrders(String pageNo) {
        if (!MyGetApplyFragment.this.isNetworkAvailable()) {
            // 无网络时读取本地缓存
            try {
                // A null or empty result shows the no-data text, and a non-empty one hides it.
                orders = dbUtils.findAll(Selector.from(ApplyOrderBean.class).where(WhereBuilder.b("qufenflag", "=", "03")));
                if (orders != null && orders.size() > 0) {
                    noDataView.setVisibility(View.GONE);
                } else {
                    noDataView.setVisibility(View.VISIBLE);
                }

            } catch (DbException e) {
                // On a database error the list and the empty-state view keep their previous state.
                e.printStackTrace();
            }


        } else {
            // 访问接口获取数据
            ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET,
                    ApiUtils.buildAppliedOrderListUrl(prefs.getString("userId", ""), pageNo),
                    new GetApplyListCallback(this));
        }
    }

    class GetApplyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The null guard covers a null result from the database lookup in loadOrders.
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
            GetApplyHolder holder;
            // New rows inflate the layout and store a holder as the tag; recycled rows read the
            // holder back, so child lookups run once per row view.
            if (view == null) {
                // 自定义的视图
                holder = new GetApplyHolder();
                view = getActivity().getLayoutInflater().inflate(R.layout.apply_list_row, null);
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
                holder = (GetApplyHolder) view.getTag();
            }

            // This row shows the order time and never changes that view's visibility, unlike the
            // message line in the other lists.
            holder.orderTimeView.setText(orders.get(position).getOrderTime());
            // Collapses a doubled currency sign, for example "￥￥80" becomes "￥80".
            holder.priceView.setText(orders.get(position).getPrice().replaceAll("￥￥", "￥"));
            holder.shortDescView.setText(orders.get(position).getShortDes());
            holder.startTimeView.setText(orders.get(position).getServiceStartEndTime());
            holder.locationView.setText(orders.get(position).getLocation());
            holder.employerNameView.setText(orders.get(position).getEmployName());

            imageLoader.display(holder.typeImageView, orders.get(position).getImg());
            return view;
        }
    }

    /**
     * Caches one row's child views for reuse by getView.
     */
    class GetApplyHolder {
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
