/*
 * Wraps an account-record reply: a status string, a message, and the paged records in data. Fields
 * stay null until their setters run, and nothing is checked or derived.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class AccountRecordBean implements Serializable {
	private String status;
	private String message;
	private AccountRecordDataBean data;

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
	public AccountRecordDataBean getData() {
		return data;
	}
	public void setData(AccountRecordDataBean data) {
		this.data = data;
	}
}
