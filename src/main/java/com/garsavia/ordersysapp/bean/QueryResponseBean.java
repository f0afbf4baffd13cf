/*
 * Wraps a query answer with status and message strings and a list of QueryDataBean entries; the
 * list stays null until set and may be empty.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;
import java.util.List;

public class QueryResponseBean implements Serializable {
	private String status;
	private String message;
	private List<QueryDataBean> data;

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
	public List<QueryDataBean> getData() {
		return data;
	}
	public void setData(List<QueryDataBean> data) {
		this.data = data;
	}
}
