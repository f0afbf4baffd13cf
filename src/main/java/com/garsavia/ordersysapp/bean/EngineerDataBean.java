/*
 * Carries an engineer's name and a money amount, both held as strings; nothing here parses or
 * checks the amount, so callers convert it themselves.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class EngineerDataBean implements Serializable {
	private String engineerName;
	private String useMoney; // whole number as text

	public String getEngineerName() {
		return engineerName;
	}
	public void setEngineerName(String engineerName) {
		this.engineerName = engineerName;
	}
	public String getUseMoney() {
		return useMoney;
	}
	public void setUseMoney(String useMoney) {
		this.useMoney = useMoney;
	}
}
