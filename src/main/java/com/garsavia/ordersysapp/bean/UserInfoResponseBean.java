/*
 * Wraps a UserInfoDataBean payload; it has no status or message field.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class UserInfoResponseBean implements Serializable {
	private UserInfoDataBean data;

	public UserInfoDataBean getData() {
		return data;
	}
	public void setData(UserInfoDataBean data) {
		this.data = data;
	}
}
