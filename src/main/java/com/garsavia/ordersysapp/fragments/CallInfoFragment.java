/*
 * Shows a list of contacts, each a nickname with a mobile number, fetched from the server for the
 * stored user id. onCreateView only finds the views. onActivityCreated sends the request, whose
 * reply goes to CallInfoRequestCallback, then attaches CallAdapter over callItems. The adapter
 * reads callItems on each call, so its rows track whatever that list holds.
 */
package com.garsavia.ordersysapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.api.ApiUtils;
import com.garsavia.ordersysapp.bean.CallItemBean;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class CallInfoFragment extends BaseFragment {
    private View rootView;
    ListView callList;
    TextView phoneView;
    CallAdapter callAdapter;
    List<CallItemBean> callItems = new ArrayList<CallItemBean>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.call_info_fragment, null);
        titleMessageIcon = (ImageView) rootView.findViewById(R.id.title_message);

        phoneView = (TextView) rootView.findViewById(R.id.phone);

        callList = (ListView) rootView.findViewById(R.id.pull_list);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadCallInfo();
        phoneView.setOnClickListener(new PhoneClickListener(this));
        callAdapter = new CallAdapter();
        callList.setAdapter(callAdapter);


    }


    /**
     * Sends a GET built from the stored userId, or an empty string if none is stored, with
     * CallInfoRequestCallback as the receiver.
     */
    private void loadCallInfo() {
        ApiUtils.getHttpUtils().send(HttpRequest.HttpMethod.GET, ApiUtils.buildCallUrl(prefs.getString("userId", "")), new CallInfoRequestCallback(this));
    }

    /**
     * 动态设置listview的高度
     *
     * @param listView
     */
    public void fixListViewHeight(ListView listView) {

        // 如果没有设置数据适配器，则ListView没有子项，返回。
        CallAdapter listAdapter = (CallAdapter) listView.getAdapter();
        // The cast above throws ClassCastException for any other adapter type, and a list with no
        // adapter keeps its current height.
        if (listAdapter == null) {
            return;
        }
        // Measures each row with a zero spec, which is UNSPECIFIED, so it takes its natural
        // height, then adds one divider per gap. For example, three rows of 60 px with 2 px
        // dividers give 180 + 2 × 2 = 184 px.
        int totalHeight = 0;
        for (int index = 0, len = listAdapter.getCount(); index < len; index++) {
            View listViewItem = listAdapter.getView(index, null, listView);
            // 计算子项View 的宽高
            listViewItem.measure(0, 0);
            // 计算所有子项的高度和
            totalHeight += listViewItem.getMeasuredHeight();
        }

        System.out.println("" + totalHeight);
        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * Reuses convertView when one is given, keeping the looked-up views in a CallHolder tag.
     */
    class CallAdapter extends BaseAdapter {

        private CallAdapter() {
        }

        @Override
        public int getCount() {
            return callItems.size();
        }

        @Override
        public Object getItem(int position) {
            return getCallAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public CallItemBean getCallAt(int position) {
            return callItems.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CallHolder holder;
            if (convertView == null) {
                holder = new CallHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.callinfo_list_row, null);
                holder.nicknameView = (TextView) convertView.findViewById(R.id.nickname);
                holder.mobileView = (TextView) convertView.findViewById(R.id.mobile);
                convertView.setTag(holder);
            } else {
                holder = (CallHolder) convertView.getTag();
            }

            holder.nicknameView.setText(callItems.get(position).getNickname());
            holder.mobileView.setText(callItems.get(position).getMobile());
            // A new MobileClickListener, constructed with the adapter, is set on the mobile view
            // each time a row is bound.
            holder.mobileView.setOnClickListener(new MobileClickListener(this));
            return convertView;
        }
    }

    /**
     * Tag object that caches a row's two text views, so recycled rows skip findViewById.
     */
    class CallHolder {
        TextView nicknameView;
        TextView mobileView;
    }
}
