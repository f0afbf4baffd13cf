/*
 * Wraps a status string, a message and a CallDataBean payload. Fields start null, so read data
 * only after a null check.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class CallResponseBean implements Serializable {
	private String status;
	private String message;
	private CallDataBean data;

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
	public CallDataBean getData() {
		return data;
	}
	public void setData(CallDataBean data) {
		this.data = data;
	}
}
