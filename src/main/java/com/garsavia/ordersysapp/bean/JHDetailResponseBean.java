/*
 * Wraps a server answer for one order's detail: status and message strings plus a JHDetailDataBean
 * payload, each passed through its getter and setter untouched.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class JHDetailResponseBean implements Serializable {
	private String status;
	private String message;
	private JHDetailDataBean data;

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
	public JHDetailDataBean getData() {
		return data;
	}
	public void setData(JHDetailDataBean data) {
		this.data = data;
	}
}
