/*
 * Pairs a label with a statistic value, both strings, so the value is shown exactly as received
 * unless a caller parses it.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class MyStatisticBean implements Serializable {
	private String text;
	private String number; // may hold a decimal point

	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
}
