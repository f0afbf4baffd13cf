/*
 * Handles each page of an engineer's appraise list for JianghuDetailEngineerMoreActivity. A status
 * "0" reply sets lastPage and currentPage from the server, merges the page into owner.appraises
 * and caches the merged list as JSON under flag "04". It then rebuilds one comment adapter per
 * appraise and refreshes the list. Every outcome, including a network failure or an exception,
 * ends with onRefreshComplete so the pull indicator stops.
 */
package com.garsavia.ordersysapp.activity;

import com.garsavia.ordersysapp.bean.EngineerBean;
import com.garsavia.ordersysapp.bean.SaveOffLineJsonBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

class EngineerMoreCallBack extends RequestCallBack<String> {
    EngineerMoreCallBack(final JianghuDetailEngineerMoreActivity owner) {
        this.owner = owner;
    }

    final JianghuDetailEngineerMoreActivity owner;

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        try {
            final EngineerBean bean = owner.mapper.readValue(responseInfo.result, EngineerBean.class);
            if ("0".equals(bean.getStatus())) {
                // parseInt throws on a missing or non-numeric page value, and that is caught below
                // like any other failure.
                owner.lastPage =Integer.parseInt(bean.getData().getTotalPage());
                owner.currentPage=Integer.parseInt(bean.getData().getCurPage());
                // Page 1 starts a fresh list, as after a pull-down, and later pages are appended.
                // Example: totalPage "3" and curPage "2" append page 2 and set lastPage to 3.
                if(owner.currentPage==1) {
                    owner.appraises=bean.getData().getList();
                }else {
                    owner.appraises.addAll(bean.getData().getList());
                }

                // save offline json
                final SaveOffLineJsonBean offLine = new SaveOffLineJsonBean();
                offLine.setOrderNumber(owner.engineerId);
                // Unlike the detail reply, the cache here holds the serialized accumulated list
                // rather than the raw response body.
                offLine.setJson(owner.mapper.writeValueAsString(owner.appraises));
                offLine.setFlag("04");
                final List<SaveOffLineJsonBean> beans = owner.db.findAll(Selector.from(
                        SaveOffLineJsonBean.class)
                        .where(WhereBuilder.b(
                                "orderNumber", "=",
                                owner.engineerId).and(
                                "flag", "=","04")));
                if (beans != null && beans.size() > 0) {
                    owner.db.deleteAll(beans);
                }
                owner.db.saveOrUpdate(offLine);

                // The adapters are cleared first so that adapter index i always matches appraise
                // index i after a replace or an append.
                owner.commentAdapters.clear();
                for(int i=0;i<owner.appraises.size();i++){
                    owner.commentAdapters.add(owner.new CommentAdapter( owner.appraises.get(i).getCommentItemList()));
                }
                owner.appraiseAdapter.notifyDataSetChanged();
                owner.pullListView.onRefreshComplete();
            } else {
                ToastUtils.showToast(owner, bean.getMessage());
                owner.pullListView.onRefreshComplete();
            }
        } catch (final Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(owner, "操作失败！");
            owner.pullListView.onRefreshComplete();
        }
    }

    @Override
    public void onFailure(final HttpException error, final String msg) {
        ToastUtils.showToast(owner, "详情获取失败，请检查网络！");
        owner.pullListView.onRefreshComplete();

    }
}
