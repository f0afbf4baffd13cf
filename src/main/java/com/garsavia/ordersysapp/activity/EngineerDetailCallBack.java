/*
 * Handles the HTTP reply for one engineer's detail page and fills JianghuDetailEngineerActivity
 * with it. onStart opens a blocking progress dialog that onSuccess and onFailure later dismiss, so
 * onStart has to run before either of them. A reply with status "0" is first cached in the local
 * database under the engineer id with flag "03". It then fills the nickname, the optional more
 * link, the skill chips and the appraise list. Any other status shows the server's message as a
 * toast.
 */
package com.garsavia.ordersysapp.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garsavia.ordersysapp.R;
import com.garsavia.ordersysapp.bean.EngineerBean;
import com.garsavia.ordersysapp.bean.SaveOffLineJsonBean;
import com.garsavia.ordersysapp.bean.SkillstemBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;
import java.util.Random;

class EngineerDetailCallBack extends RequestCallBack<String> {
    EngineerDetailCallBack(final JianghuDetailEngineerActivity owner) {
        this.owner = owner;
    }

    final JianghuDetailEngineerActivity owner;

    @Override
    public void onStart() {
        owner.progressDialog = ProgressDialog.show(owner, "", "正在加载，请稍候", true);

    }

    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        owner.progressDialog.dismiss();
        try {
            final EngineerBean bean = owner.mapper.readValue(responseInfo.result, EngineerBean.class);
            if ("0".equals(bean.getStatus())) {
                // save offline json
                final SaveOffLineJsonBean offLine = new SaveOffLineJsonBean();
                offLine.setOrderNumber(owner.engineerId);
                offLine.setJson(responseInfo.result);
                offLine.setFlag("03");
                // Earlier rows with the same engineer id and flag are looked up and deleted before
                // the save, so this path keeps only the newest reply for that pair.
                final List<SaveOffLineJsonBean> beans = owner.db.findAll(Selector.from(SaveOffLineJsonBean.class)
                        .where(WhereBuilder.b("orderNumber", "=", owner.engineerId)
                                .and( "flag", "=",
                                        "03")));
                if (beans != null && beans.size() > 0) {
                    owner.db.deleteAll(beans);
                }
                owner.db.saveOrUpdate(offLine);
                owner.nickNameView.setText(bean.getData().getNickName());

                // The more link is shown and wired only when isHasMore is exactly "1"; otherwise
                // its visibility is left as the layout set it.
                if (TextUtils.equals(bean.getData().getIsHasMore(), "1")) {
                    owner.moreView.setVisibility(View.VISIBLE);
                    owner.moreView.setOnClickListener(new EngineerMoreClickListener(this)
                    );
                }

                owner.skillContainer.removeAllViews();
                final LayoutInflater inflater = LayoutInflater.from(owner);
                final Random random = new Random();
                // New skills are appended to owner.skills and the loop walks that whole list, so
                // any entries already held there are also inflated as chips.
                owner.skills.addAll(bean.getData().getSkillList());
                for (final SkillstemBean skill : owner.skills) {
                    final TextView txt = (TextView) inflater.inflate(R.layout.search_change_button, owner.skillContainer, false);
                    txt.setText(skill.getSkillName());
                    // Each chip gets alpha 200 and three channels from nextInt(256), each in 0 to
                    // 255, so chip colours change on every load.
                    txt.setBackgroundColor(Color.argb(200, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
                    txt.setTextColor(Color.WHITE);
                    txt.setOnClickListener(new NoOpSkillClickListener(this));
                    owner.skillContainer.addView(txt);
                }

                // An initialPage of 1 replaces the appraise list with this page; any other value
                // appends the page to the list already held.
                if (owner.initialPage == 1) {
                    owner.appraises = bean.getData().getList();
                } else {
                    owner.appraises.addAll(bean.getData().getList());
                }
                // One CommentListAdapter is added per appraise, built from that appraise's comment
                // items and in the same order as owner.appraises.
                for (int i = 0; i < owner.appraises.size(); i++) {
                    owner.commentAdapters.add(owner.new CommentListAdapter(owner.appraises.get(i).getCommentItemList()));
                }
                owner.appraiseAdapter.notifyDataSetChanged();
                owner.adjustAppraiseListHeight(owner.appraiseListView);

                // Scrolls the content view to x 0, y 20 once the lists have been updated.
                owner.contentScroll.smoothScrollTo(0, 20);
            } else {
                ToastUtils.showToast(owner, bean.getMessage());
            }

        } catch (final Exception e) {
            // Parse, database and view errors all end here, and a row already saved to the cache
            // stays saved.
            e.printStackTrace();
            ToastUtils.showToast(owner, "操作失败！");
        }
    }

    @Override
    public void onFailure(final HttpException error, final String msg) {
        owner.progressDialog.dismiss();
        ToastUtils.showToast(owner, "详情获取失败，请检查网络！");

    }
}
