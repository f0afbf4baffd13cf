/*
 * Handles the order-detail reply for ApplyDoingDetailActivity. On a status "0" reply it caches the
 * raw JSON in the local database under the order number with flag "02", then renders the parsed
 * detail. onStart opens the activity's progress dialog, and success and failure both dismiss it.
 * Older matching rows are deleted before the new one is saved, so each order keeps a single cached
 * row for this flag.
 */
package com.garsavia.ordersysapp.activity;

import android.app.ProgressDialog;

import com.garsavia.ordersysapp.bean.DoWorkOrderResponseDetailBean;
import com.garsavia.ordersysapp.bean.SaveOffLineJsonBean;
import com.garsavia.ordersysapp.util.ToastUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

class DetailLoadCallback extends RequestCallBack<String> {

	final ApplyDoingDetailActivity activity;

	DetailLoadCallback(ApplyDoingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		activity.progressDialog.dismiss();
		try {
			DoWorkOrderResponseDetailBean detail = activity.mapper.readValue(response.result, DoWorkOrderResponseDetailBean.class);
			if ("0".equals(detail.getStatus())) {
				final SaveOffLineJsonBean offlineBean = new SaveOffLineJsonBean();
				offlineBean.setOrderNumber(activity.orderNumber);
				// The raw response text is stored, not the parsed bean.
				offlineBean.setJson(response.result);
				offlineBean.setFlag("02");

				// Replace any previously cached detail for this order
				final Selector where = Selector.from(SaveOffLineJsonBean.class).where(WhereBuilder.b("orderNumber","=", activity.orderNumber ).and("flag","=","02"));
				List<SaveOffLineJsonBean> deleteBeans = activity.db.findAll(where);
				// A null or empty lookup means no detail is cached yet, so the delete is skipped.
				if(deleteBeans != null && deleteBeans.size() > 0){
				   activity.db.deleteAll(deleteBeans);
				}
				activity.db.saveOrUpdate(offlineBean);

				// The detail is rendered only after the cache write, so a database exception skips
				// showDetail and shows the failure toast instead.
				activity.showDetail(detail);
			} else {
				ToastUtils.showToast(activity, detail.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.showToast(activity, "操作失败！");
		}
	}

	@Override
	public void onStart() {
		activity.progressDialog = ProgressDialog.show(activity, "", "正在加载，请稍候", true);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.progressDialog.dismiss();
		ToastUtils.showToast(activity, "无法连接网络，请稍候重试！");
	}
}
