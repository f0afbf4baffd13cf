/*
 * Handles the server reply to a paged message request for one message type. A parsed reply updates
 * that tab's adapter list, page number and page count in the activity's parallel lists, and
 * records the reply time. It then writes the paging state and the whole list as JSON to
 * preferences in one commit, refreshes the adapter and ends the pull-to-refresh state. A refresh
 * value of "1" replaces the list; any other value appends a further page.
 */
package com.garsavia.ordersysapp.activity;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garsavia.ordersysapp.bean.UserMessageBean;
import com.garsavia.ordersysapp.bean.UserMessageResponseBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

/**
 * Loads one page of messages into the tab of typeKey and mirrors that tab's list and paging into
 * preferences under keys ending in typeKey.
 */
class MessageListLoadCallback extends RequestCallBack<String> {

        final MessageListActivity activity;
        private final String typeKey;
        private final String refresh;
        /** The tab of typeKey, which stays the tab answered when the user switches tabs meanwhile. */
        private final int page;

        public void onStart() {
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            if (!TextUtils.isEmpty(responseInfo.result)) {
                try {
                    // If parsing, a missing data object or a non-numeric page count throws here or
                    // below, the catch shows a toast and the editor is never committed, so
                    // preferences keep their earlier values.
                    UserMessageResponseBean bean = activity.mapper.readValue(responseInfo.result,
                            UserMessageResponseBean.class);

                    List<UserMessageBean> messages = bean.getData()
                            .getDataList();

                    SharedPreferences.Editor e = activity.sp.edit();
                    // The time is stored under both a per-type key and a shared key, so the shared
                    // key holds the time of whichever type answered last.
                    e.putString("user_message_time_" + typeKey, bean.getData()
                            .getTime());
                    e.putString("user_message_time", bean.getData()
                            .getTime());

                    if ("1".equals(refresh)) {
                        activity.adapters.get(page).setMessages(messages);
                        // A refresh always restarts at page 1, whatever current page the server
                        // reports.
                        activity.pageNumbers.set(page, 1);
                        activity.pageSizes.set(page,
                                Integer.parseInt(bean.getData()
                                        .getTotalPage()));
                        // Paging is stored as "current_total", for example "1_4" after a refresh
                        // that reports 4 pages in total.
                        e.putString("user_message_type_page_" + typeKey, "1_"
                                + bean.getData().getTotalPage());
                    } else {
                        activity.adapters.get(page).getMessages()
                                .addAll(messages);
                        activity.pageSizes.set(page,
                                Integer.parseInt(bean.getData()
                                        .getTotalPage()));
                        // When appending, the page number comes from the server: with curPage "3"
                        // and totalPage "5" the stored paging string becomes "3_5".
                        activity.pageNumbers.set(page,
                                Integer.parseInt(bean.getData()
                                        .getCurPage()));
                        e.putString("user_message_type_page_" + typeKey, bean.getData()
                                .getCurPage() + "_"
                                + bean.getData().getTotalPage());
                    }
                    // The full list after replacing or appending is stored, not only the new page,
                    // so the stored JSON matches what the adapter shows.
                    String m = activity.mapper.writeValueAsString(
                            activity.adapters.get(page).getMessages());
                    e.putString("user_message_type_" + typeKey,
                            m);
                    e.commit();
                    activity.adapters.get(page).notifyDataSetChanged();
                    activity.listViews.get(page).onRefreshComplete();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToastUtils.showToast(activity, "数据异常，请稍候再试！");
                }
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            ToastUtils.showToast(activity, "无法连接网络，请稍候重试！");
            activity.listViews.get(page).onRefreshComplete();
        }

        MessageListLoadCallback(MessageListActivity a, String typeKey, String refresh) {
            activity = a;
            this.typeKey = typeKey;
            this.refresh = refresh;
            // typeKey must appear in typeCodes, because indexOf gives -1 otherwise and every list
            // lookup by page would then fail.
            this.page = a.typeCodes.indexOf(typeKey);
        }
    }
