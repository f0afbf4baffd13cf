/*
 * Handles the reply to an order-list request by reading and changing the JHFragment it was built
 * with. A reply with status "0" carries one page. Page 1 replaces fragment.orders and any later
 * page is appended to it. The whole list is then cached to the database, shown through the
 * adapter, and used to show or hide the empty view. An empty body, any other status, a parse error
 * or a network failure each end in a toast.
 */
package com.garsavia.ordersysapp.fragments;

import android.text.TextUtils;
import android.view.View;

import com.garsavia.ordersysapp.bean.JHResponseBean;
import com.garsavia.ordersysapp.bean.JHResponseDataListBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ListRequestCallback extends RequestCallBack<String>
{
    final JHFragment fragment;
    
    ListRequestCallback(JHFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onStart()
    {
    }
    
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        // Cleared on success and on failure alike, so firstLoad only tells whether some reply has
        // arrived yet.
        if (this.fragment.firstLoad)
        {
            this.fragment.firstLoad = false;
        }
        if (TextUtils.isEmpty(responseInfo.result))
        {
            ToastUtils.showToast(this.fragment.getActivity(), "列表获取失败！");
            return;
        }
        try
        {
            JHResponseBean data = this.fragment.jsonMapper.readValue(responseInfo.result, JHResponseBean.class);
            if ("0".equals(data.getStatus()))
            {
                // parseInt throws on a non-numeric page string, which lands in the catch below as
                // the 处理异常 toast. With curPage "1" the list is replaced; with curPage "3" the new
                // rows go after those already held.
                this.fragment.totalPages = Integer.parseInt(data.getData().getTotalPage());
                this.fragment.pageNumber = Integer.parseInt(data.getData().getCurPage());
                if (this.fragment.pageNumber == 1)
                {
                    this.fragment.orders = data.getData().getList();
                }
                else
                {
                    this.fragment.orders.addAll(data.getData().getList());
                }
                // Dropping the table before saveAll keeps only the current list in the cache
                // rather than old rows plus a fresh copy.
                this.fragment.dbUtils.dropTable(JHResponseDataListBean.class);
                this.fragment.dbUtils.saveAll(this.fragment.orders);
                this.fragment.orderAdapter.notifyDataSetChanged();
                this.fragment.pullList.onRefreshComplete();
                if (this.fragment.orders.size() > 0)
                {
                    this.fragment.emptyView.setVisibility(View.GONE);
                }
                else
                {
                    this.fragment.emptyView.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                ToastUtils.showToast(this.fragment.getActivity(), data.getMessage());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ToastUtils.showToast(this.fragment.getActivity(), "处理异常！");
        }
    }
    
    @Override
    public void onFailure(HttpException error, String msg)
    {
        if (this.fragment.firstLoad)
        {
            this.fragment.firstLoad = false;
        }
        ToastUtils.showToast(this.fragment.getActivity(), "无法连接网络，请稍候重试！");
        this.fragment.pullList.onRefreshComplete();
    }
}
