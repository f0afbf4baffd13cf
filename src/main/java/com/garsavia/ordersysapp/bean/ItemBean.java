/*
 * Represents a selectable item with a code and a display name, plus a chooseFlag boolean that is
 * false for a new object until setChooseFlag changes it.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class ItemBean implements Serializable {
	private String code;
	private String name;
	private boolean chooseFlag; // client-side pick, not sent by the server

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
	public boolean isChooseFlag() {
		return chooseFlag;
	}
	public void setChooseFlag(boolean chooseFlag) {
		this.chooseFlag = chooseFlag;
	}
}
