/*
 * Groups products under one service type, a type code and name plus a list of
 * SkillDataProductListBean entries. The getter returns the stored list itself, so changes made
 * through it alter this object's contents.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;
import java.util.List;

public class SkillDataListBean implements Serializable {
	private String serviceTypeCode;
	private String serviceTypeName;
	private List<SkillDataProductListBean> productList;

	public String getServiceTypeCode() {
		return serviceTypeCode;
	}
	public void setServiceTypeCode(String serviceTypeCode) {
		this.serviceTypeCode = serviceTypeCode;
	}
	public String getServiceTypeName() {
		return serviceTypeName;
	}
	public void setServiceTypeName(String serviceTypeName) {
		this.serviceTypeName = serviceTypeName;
	}
	public List<SkillDataProductListBean> getProductList() {
		return productList;
	}
	public void setProductList(List<SkillDataProductListBean> productList) {
		this.productList = productList;
	}
}
