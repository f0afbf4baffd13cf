package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

/**
 * Raw server answer cached with DbUtils by orderNumber and flag (id is its key).
 */
public class SaveOffLineJsonBean implements Serializable {
	private int id;
	private String orderNumber;
	private String flag;
	private String json;

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getJson() {
		return json;
	}
	public void setJson(String json) {
		this.json = json;
	}
}
