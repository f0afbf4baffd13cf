/*
 * Shows a pull-to-refresh list of orders for the stored userId, loaded from a second list URL with
 * no offline cache. onActivityCreated sets up the list labels, its refresh and item-click
 * listeners and the adapter, then requests page 1. The reply goes to DoingApply2ListCallback,
 * which receives this fragment. The adapter reads the orders list on each call, and the paging
 * fields sit beside it, reachable from the package classes that receive the fragment.
 */
package com.garsavia.ordersysapp.fragments;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class MyDoingApplyFragment2 extends BaseFragment {
    private View rootView;

    PullToRefreshListView listView;
    TextView noDataView;
    /**
     * Must stay non-null, since getCount reads its size without a check. It starts as an empty
     * list, so before any data arrives the list has no rows.
     */
    List<ApplyOrderBean> orders = new ArrayList<ApplyOrderBean>();
    DoingApplyAdapter2 adapter;

    /**
     * Paging state, package-private so the listener and callback classes in this package that
     * receive this fragment can read and update it.
     */
    int pageNo = 1;
    int totalPages = 1;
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

        // list view settings
        listView.setScrollingWhileRefreshingEnabled(true);
        // BOTH lets the user pull from either end, and the two true flags below label both the
        // header and the footer.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.getLoadingLayoutProxy(true, true).setPullLabel(getString(R.string.continue_downpull));
        listView.getLoadingLayoutProxy(true, true).setReleaseLabel(getString(R.string.release_downpull));
        listView.getLoadingLayoutProxy(true, true).setRefreshingLabel(getString(R.string.loading_downpull));
        // set refresh listener
        listView.setOnRefreshListener(new DoingApply2RefreshListener(this));
        // set click listener
        listView.setOnItemClickListener(new DoingApply2ItemClickListener(this));
        // set adapter
        adapter = new DoingApplyAdapter2();
        // The adapter is attached before the first request goes out.
        listView.setAdapter(adapter);

        // load data
        loadOrders(pageNo + "");
    }

    /**
     * Always goes to the network, whatever the connection state. The request is asynchronous, so
     * this method returns before any data arrives.
     */
    final void loadOrders(String pageNo) {
        ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET,
                ApiUtils.buildDoWorkOrderListByTwoUrl(prefs.getString("userId", ""), pageNo),
                new DoingApply2ListCallback(this));
    }

    class DoingApplyAdapter2 extends BaseAdapter {

        @Override
        public int getCount() {
            return orders.size();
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
            DoingApplyHolder2 holder;
            // Recycled rows reuse the holder stored in the tag; new rows inflate the layout and
            // look up their children once.
            if (view == null) {
                // 自定义的视图
                holder = new DoingApplyHolder2();
                view = getActivity().getLayoutInflater().inflate(R.layout.apply_money_list_row2, null);
                holder.typeImageView = (ImageView) view.findViewById(R.id.image_type);
                holder.employNameView = (TextView) view.findViewById
                        (R.id.employName);
                holder.priceView = (TextView) view.findViewById(R.id.price);
                holder.shortDescView = (TextView) view.findViewById(R.id.shortDesc);
                holder.startTimeView = (TextView) view.findViewById(R.id.serviceStartTime);
                holder.engineerNameView = (TextView) view.findViewById(R.id.engineerName);
                view.setTag(holder);
            } else {
                holder = (DoingApplyHolder2) view.getTag();
            }
            // The message text goes into the employName view, which is hidden when the message is
            // null or empty. Setting visibility both ways keeps recycled rows correct.
            if (TextUtils.isEmpty(orders.get(position).getMsgText())) {
                holder.employNameView.setVisibility(View.GONE);
            } else {
                holder.employNameView.setVisibility(View.VISIBLE);
            }
            holder.employNameView.setText(orders.get(position).getMsgText());
            // Price and service time are shown as received, without the duplicate-prefix clean-up
            // the other lists apply.
            holder.priceView.setText(orders.get(position).getPrice());
            holder.shortDescView.setText(orders.get(position).getShortDes());
            holder.startTimeView.setText(orders.get(position).getServiceStartEndTime());
            // The engineer label is prepended here, so a null name shows as "工程师：null".
            holder.engineerNameView.setText("工程师：" + orders.get(position).getEngineerName());

            imageLoader.display(holder.typeImageView, orders.get(position).getImg());

            return view;
        }
    }

    /**
     * Caches one row's child views for reuse by getView.
     */
    class DoingApplyHolder2 {
        ImageView typeImageView;
        TextView employNameView;
        TextView priceView;
        TextView shortDescView;
        TextView startTimeView;
        TextView engineerNameView;
    }
}
