/*
 * Loads the user's skill list for the skill page under a blocking progress dialog. A status "0"
 * reply is cached in the local database as offline JSON keyed by user id and flag "06". Its
 * service groups are then appended to the page. One product adapter and one edit label are rebuilt
 * per group, so the three lists share indexes.
 */
package com.garsavia.ordersysapp.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import com.garsavia.ordersysapp.bean.SaveOffLineJsonBean;
import com.garsavia.ordersysapp.bean.SkillBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

/**
 * 技能列表回调
 */
class SkillListCallback extends RequestCallBack<String> {

	SkillListCallback(SkillAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		return;
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		activity.progressDialog.dismiss();
		if (TextUtils.isEmpty(response.result))
			ToastUtils.showToast(activity, "列表获取失败！");
		else
			try {
				SkillBean bean = activity.mapper.readValue(response.result, SkillBean.class);
				if ("0".equals(bean.getStatus())) {
					SaveOffLineJsonBean saveBean = new SaveOffLineJsonBean();
					saveBean.setOrderNumber(activity.sp.getString("userId", ""));
					saveBean.setJson(response.result);
					saveBean.setFlag("06");
					// Earlier cached rows with the same user id and flag are deleted before
					// saving, so this user and flag keep only the newest JSON.
					List<SaveOffLineJsonBean> deleteList = activity.db
					        .findAll(Selector.from(SaveOffLineJsonBean.class)
					                .where(WhereBuilder.b("orderNumber", "=",
					                        activity.sp.getString("userId", "")).and("flag", "=",
					                        "06")));
					if (deleteList != null && deleteList.size() > 0)
						activity.db.deleteAll(deleteList);
					activity.db.saveOrUpdate(saveBean);
					// serviceList is appended to rather than cleared, while the adapters and
					// labels below are rebuilt from scratch over its full contents.
					activity.serviceList.addAll(bean.getData().getList());
					// The add button is shown only when the list ends up empty.
					if (activity.serviceList.size() > 0)
						activity.addButton.setVisibility(View.GONE);
					else
						activity.addButton.setVisibility(View.VISIBLE);
					// Both lists are cleared so their sizes match serviceList exactly after the
					// loop.
					activity.productAdapters.clear();
					activity.editLabels.clear();
					// Example: three groups yield edit labels at indexes 0 to 2 and adapters built
					// with positions 0 to 2. The edit checks and DeleteSkillCallback look these up
					// by the same position.
					for (int i = 0; i < activity.serviceList.size(); i++) {
						activity.editLabels.add("编辑");
						activity.productAdapters.add(activity.new ProductListAdapter(activity.serviceList.get(i)
						        .getProductList(), i));
					}
					activity.serviceAdapter.notifyDataSetChanged();
					activity.listView.onRefreshComplete();
				} else
					ToastUtils.showToast(activity, bean.getMessage());
			} catch (Exception e) {
				// Database errors from the caching step also land here, which skips the list
				// update entirely.
				e.printStackTrace();
				ToastUtils.showToast(activity, "处理异常！");
			}
	}

	@Override
	public void onStart() {
		activity.progressDialog = ProgressDialog.show(activity, "", "正在加载，请稍候", true);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.progressDialog.dismiss();
		ToastUtils.showToast(activity, "列表获取失败，请检查网络！");
	}

	final SkillAddActivity activity;
}
