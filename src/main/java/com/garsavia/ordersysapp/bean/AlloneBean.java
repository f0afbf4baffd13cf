/*
 * Describes one selectable person: a display name, a user id, and a choose_flag string that marks
 * the current choice. The flag is text, so checks compare strings rather than booleans.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class AlloneBean implements Serializable {
	private String name;
	private String userId;
	private String choose_flag; // "0" = chosen

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getChoose_flag() {
		return choose_flag;
	}
	public void setChoose_flag(String choose_flag) {
		this.choose_flag = choose_flag;
	}
}
