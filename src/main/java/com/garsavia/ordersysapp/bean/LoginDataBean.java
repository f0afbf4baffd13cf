/*
 * Holds the user id and role code returned by a login, both strings that callers compare as text.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class LoginDataBean implements Serializable {
	private String userId;
	private String role; // "01" opens MainFrameActivity

	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getRole() {
		return role;
	}
	public void setRole(String role) {
		this.role = role;
	}
}
