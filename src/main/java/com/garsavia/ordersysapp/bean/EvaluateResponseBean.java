/*
 * Wraps a server answer for evaluations: status and message strings plus an EvaluateDataBean page,
 * each stored and returned as given by its setter.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class EvaluateResponseBean implements Serializable {
	private String status;
	private String message;
	private EvaluateDataBean data;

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
	public EvaluateDataBean getData() {
		return data;
	}
	public void setData(EvaluateDataBean data) {
		this.data = data;
	}
}
