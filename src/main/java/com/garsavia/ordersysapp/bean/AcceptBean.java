/*
 * Holds an acceptance record as three strings (a name, a description and a time), each stored and
 * returned unchanged by a plain getter and setter pair, and serializable so it can be passed
 * between components.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class AcceptBean implements Serializable {
	private String acceptName;
	private String acceptDesc;
	private String acceptTime;


	public String getAcceptName() {
		return acceptName;
	}
	public void setAcceptName(String acceptName) {
		this.acceptName = acceptName;
	}
	public String getAcceptDesc() {
		return acceptDesc;
	}
	public void setAcceptDesc(String acceptDesc) {
		this.acceptDesc = acceptDesc;
	}
	public String getAcceptTime() {
		return acceptTime;
	}
	public void setAcceptTime(String acceptTime) {
		this.acceptTime = acceptTime;
	}

}
