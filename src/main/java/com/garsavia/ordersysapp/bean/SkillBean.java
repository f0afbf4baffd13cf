/*
 * Wraps a skill answer: status and message strings plus a SkillDataBean payload, all stored and
 * returned through plain accessors without checks.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class SkillBean implements Serializable {
	private String status;
	private String message;
	private SkillDataBean data;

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
	public SkillDataBean getData() {
		return data;
	}
	public void setData(SkillDataBean data) {
		this.data = data;
	}
}
