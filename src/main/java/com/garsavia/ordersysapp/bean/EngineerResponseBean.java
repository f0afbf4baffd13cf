/*
 * Wraps a server answer with status and message strings and an EngineerDataBean payload; it
 * differs from EngineerBean only in the type of its data field.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class EngineerResponseBean implements Serializable {
	private String status;
	private String message;
	private EngineerDataBean data;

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
	public EngineerDataBean getData() {
		return data;
	}
	public void setData(EngineerDataBean data) {
		this.data = data;
	}
}
