/*
 * Positive button of the delete-skill confirmation. It reads the product id at its row and sends a
 * GET delete request built from the stored user id, the group's service type code and that id.
 * DeleteSkillCallback then does the actual list removal.
 */
package com.garsavia.ordersysapp.activity;

import android.content.DialogInterface;

import com.garsavia.ordersysapp.api.ApiUtils;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 删除我的技能确认listener
 * 
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {

	DeleteConfirmListener(DeleteSkillClickListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// position indexes this adapter's product list, while owner.adapter.position picks the
		// service group, so both must still match the page's lists.
		String productId = owner.adapter.products.get(position).getProductId();
		ApiUtils.getHttpUtils().send(
				HttpRequest.HttpMethod.GET,
				ApiUtils.buildDeleteSkillUrl(owner.adapter.activity.sp.getString("userId", ""),
						owner.adapter.activity.serviceList.get(owner.adapter.position).getServiceTypeCode(), productId),
				new DeleteSkillCallback(this, position));
		// This refresh runs as soon as the request is sent, before the reply arrives.
		owner.adapter.activity.productAdapters.get(owner.adapter.position).notifyDataSetChanged();
		dialog.dismiss();
	}

	final DeleteSkillClickListener owner;
	private final int position;
}
