/*
 * Describes one evaluation row, keeping the order number, price, opinion text and result and the
 * employer name as strings that pass through the accessors unchanged.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

/**
 * List row of evaluations, also cached with DbUtils (id is its key).
 */
public class EvaluateInfoBean implements Serializable {
	/**
	 * id has no getter or setter in this class; as an int it starts at 0 for a new object and
	 * serves as the cache key.
	 */
	private int id;
	private String orderNumber;
	private String price;
	private String opinionDesc;
	private String opinionResult;
	private String employerName;
	/**
	 * qufenflag has a setter but no getter in this class.
	 */
	private String qufenflag; // "05" marks cached rows

	public String getOrderNumber() {
		return orderNumber;
	}
	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getOpinionDesc() {
		return opinionDesc;
	}
	public void setOpinionDesc(String opinionDesc) {
		this.opinionDesc = opinionDesc;
	}
	public String getOpinionResult() {
		return opinionResult;
	}
	public void setOpinionResult(String opinionResult) {
		this.opinionResult = opinionResult;
	}
	public String getEmployerName() {
		return employerName;
	}
	public void setEmployerName(String employerName) {
		this.employerName = employerName;
	}
	public void setQufenflag(String qufenflag) {
		this.qufenflag = qufenflag;
	}
}
