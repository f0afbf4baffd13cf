/*
 * Wraps a payment answer: status and message strings plus a PayInfoDataBean holding the pay order
 * fields, each stored and returned unchanged.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class PayInfoBean implements Serializable {
	private String status;
	private String message;
	private PayInfoDataBean data;

	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public PayInfoDataBean getData() {
		return data;
	}
	public void setData(PayInfoDataBean data) {
		this.data = data;
	}
}
