/*
 * Wraps the reply for a single order's details: status, message, and the ApplyOrderDetailBean in
 * data. Fields stay null until set, so check data before reading it.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class ApplyOrderResponseDetailBean implements Serializable {
	private String status;
	private String message;
	private ApplyOrderDetailBean data;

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
	public ApplyOrderDetailBean getData() {
		return data;
	}
	public void setData(ApplyOrderDetailBean data) {
		this.data = data;
	}
}
