/*
 * Wraps a server answer for an order list: status and message strings with a JHResponseDataBean
 * page holding the rows and paging values, all stored unchanged.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class JHResponseBean implements Serializable {
	private String status;
	private String message;
	private JHResponseDataBean data;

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
	public JHResponseDataBean getData() {
		return data;
	}
	public void setData(JHResponseDataBean data) {
		this.data = data;
	}
}
