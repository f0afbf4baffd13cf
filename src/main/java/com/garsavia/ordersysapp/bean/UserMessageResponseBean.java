/*
 * Wraps a UserMessageDataBean page; it carries no status or message field.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class UserMessageResponseBean implements Serializable {
	private UserMessageDataBean data;

	public UserMessageDataBean getData() {
		return data;
	}
	public void setData(UserMessageDataBean data) {
		this.data = data;
	}
}
