/*
 * Holds a request to modify an order (its reason and new price) together with the handling result
 * and the rejection reason, all plain strings stored and returned unchanged.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class ModifyApplyBean implements Serializable {
	private String applyReason; // 修改原因
	/**
	 * Unlike the getPrice methods in the other beans, this value is returned with no prefix added.
	 */
	private String applyPrice; // 修改价格

	private String dealResult; // 技术处理结果
	private String dealReason; // 拒绝原因

	public String getApplyReason() {
		return applyReason;
	}

	public void setApplyReason(String applyReason) {
		this.applyReason = applyReason;
	}

	public String getApplyPrice() {
		return applyPrice;
	}

	public void setApplyPrice(String applyPrice) {
		this.applyPrice = applyPrice;
	}

	public String getDealResult() {
		return dealResult;
	}

	public void setDealResult(String dealResult) {
		this.dealResult = dealResult;
	}

	public String getDealReason() {
		return dealReason;
	}

	public void setDealReason(String dealReason) {
		this.dealReason = dealReason;
	}
}
