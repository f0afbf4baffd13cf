/*
 * Wraps the login answer: status and message strings with a LoginDataBean payload that stays null
 * unless setData is called.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class LoginResponseBean implements Serializable {
	private String status;
	private String message;
	private LoginDataBean data;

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
	public LoginDataBean getData() {
		return data;
	}
	public void setData(LoginDataBean data) {
		this.data = data;
	}
}
