/*
 * Holds a code and name pair with an optional message, all strings; the same type serves plain
 * items and error entries.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class QueryItemBean implements Serializable {
	private String code;
	private String name;
	private String message; // set in errorList items

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
}
