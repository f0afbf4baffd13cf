/*
 * Wraps the reply that lists selectable people: a status string, a message, and the AlloneDataBean
 * payload in data. Status is text, so success checks compare strings.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class AlloneResponseBean implements Serializable {
	private String status;
	private String message;
	private AlloneDataBean data;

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
	public AlloneDataBean getData() {
		return data;
	}
	public void setData(AlloneDataBean data) {
		this.data = data;
	}
}
