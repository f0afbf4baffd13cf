/*
 * Holds one server answer made of a status string, a message text and a DoWorkOrderDetailBean
 * payload, each read and written through plain getters and setters with no checks.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class DoWorkOrderResponseDetailBean implements Serializable {
	private String status;
	private String message;
	private DoWorkOrderDetailBean data;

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
	public DoWorkOrderDetailBean getData() {
		return data;
	}
	public void setData(DoWorkOrderDetailBean data) {
		this.data = data;
	}
}
