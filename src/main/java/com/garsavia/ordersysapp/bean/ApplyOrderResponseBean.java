/*
 * Wraps the paged order-list reply: status, message, and an ApplyOrderDataBean with the page of
 * orders. It has plain getters and setters only, and nothing is validated here.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class ApplyOrderResponseBean implements Serializable {
	private String status;
	private String message;
	private ApplyOrderDataBean data;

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
	public ApplyOrderDataBean getData() {
		return data;
	}
	public void setData(ApplyOrderDataBean data) {
		this.data = data;
	}
}
