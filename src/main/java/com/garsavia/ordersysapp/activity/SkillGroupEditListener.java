/*
 * Toggles delete mode for one skill group in SkillAddActivity's service list. The group's index is
 * fixed at construction and addresses both editLabels and productAdapters, which must stay
 * aligned. Only one group may be in edit mode at a time, so entering it is refused while any label
 * reads "完成".
 */
package com.garsavia.ordersysapp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garsavia.ordersysapp.bean.SkillDataProductListBean;
import com.garsavia.ordersysapp.util.ToastUtils;

import java.util.List;

class SkillGroupEditListener implements View.OnClickListener {
    final SkillAddActivity.ServiceListAdapter holder;
    private final int position;

    SkillGroupEditListener(SkillAddActivity.ServiceListAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The button toggles between "编辑" (edit) and "完成" (done) for this skill group
        if (TextUtils.equals("完成", ((TextView) v).getText())) {
            // Leaving edit mode first reloads the services, then clears the delete flag on every
            // product in this group and resets its label before redrawing.
            holder.activity.loadServices();
            List<SkillDataProductListBean> productListBeans = holder.activity.productAdapters.get(position).getProducts();
            for (SkillDataProductListBean pd : productListBeans) {
                pd.setDeleteFlag(false);
            }
            holder.activity.editLabels.set(position, "编辑");
            holder.activity.productAdapters.get(position).setProducts(productListBeans);
            holder.activity.serviceAdapter.notifyDataSetChanged();
            return;
        }
        List<SkillDataProductListBean> productListBeans = holder.activity.productAdapters.get(position).getProducts();
        // Example: while group 2 shows "完成", tapping edit on group 0 only toasts; a group's own
        // done tap is handled above.
        if (holder.activity.editLabels.contains("完成")) {
            ToastUtils.showToast(holder.activity, "请先完成其他组技能编辑，再进行该组！");
        } else {
            for (SkillDataProductListBean pd : productListBeans) {
                pd.setDeleteFlag(true);
            }
            holder.activity.editLabels.set(position, "完成");
            holder.activity.productAdapters.get(position).setProducts(productListBeans);
            holder.activity.serviceAdapter.notifyDataSetChanged();
            holder.activity.listView.onRefreshComplete();
        }
    }
}
