/*
 * Carries a mobile number string plus a list, named up, of nickname and mobile pairs; the list
 * stays null until it is set.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;
import java.util.List;

public class CallDataBean implements Serializable {
	private String mobile;
	private List<CallItemBean> up;

	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public List<CallItemBean> getUp() {
		return up;
	}
	public void setUp(List<CallItemBean> up) {
		this.up = up;
	}
}
