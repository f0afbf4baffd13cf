/*
 * Wraps a server answer carrying status and message strings with an EngineerDetailDataBean
 * payload; the accessors store and return values unchanged, and any field stays null until set.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class EngineerBean implements Serializable {
	private String status;
	private String message;
	private EngineerDetailDataBean data;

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
	public EngineerDetailDataBean getData() {
		return data;
	}
	public void setData(EngineerDetailDataBean data) {
		this.data = data;
	}
}
