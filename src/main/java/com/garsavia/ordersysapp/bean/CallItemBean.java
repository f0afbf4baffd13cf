/*
 * One nickname with its mobile number, both strings held as given; nothing here formats or checks
 * the number.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class CallItemBean implements Serializable {
	private String nickname;
	private String mobile;

	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
