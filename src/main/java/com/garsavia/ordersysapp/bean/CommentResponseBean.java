/*
 * Wraps a comment-page reply: a status string, a message, and the CommentDataBean in data. It is a
 * plain holder: no field is validated, and all start null until set.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class CommentResponseBean implements Serializable {
	private String status;
	private String message;
	private CommentDataBean data;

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
	public CommentDataBean getData() {
		return data;
	}
	public void setData(CommentDataBean data) {
		this.data = data;
	}
}
