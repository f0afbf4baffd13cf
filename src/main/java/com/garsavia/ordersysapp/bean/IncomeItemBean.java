/*
 * Pairs a name with an income value, both plain strings, so any numeric use of income needs
 * parsing by the caller.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class IncomeItemBean implements Serializable {
	private String name;
	private String income;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIncome() {
		return income;
	}
	public void setIncome(String income) {
		this.income = income;
	}
}
