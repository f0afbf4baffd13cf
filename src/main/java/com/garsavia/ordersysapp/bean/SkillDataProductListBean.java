/*
 * Describes one product in a skill group, its id, firm and product names and audit status as
 * strings, plus a deleteFlag boolean that is false for a new object.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class SkillDataProductListBean implements Serializable {
	private String productId;
	private String firmName;
	private String productName;
	/**
	 * auditStatus is a raw code string; this class attaches no meaning to its values and checks
	 * none.
	 */
	private String auditStatus;
	private boolean deleteFlag; // client-side edit mode, not sent by the server

	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getFirmName() {
		return firmName;
	}
	public void setFirmName(String firmName) {
		this.firmName = firmName;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getAuditStatus() {
		return auditStatus;
	}
	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}
	public boolean isDeleteFlag() {
		return deleteFlag;
	}
	public void setDeleteFlag(boolean deleteFlag) {
		this.deleteFlag = deleteFlag;
	}
}
