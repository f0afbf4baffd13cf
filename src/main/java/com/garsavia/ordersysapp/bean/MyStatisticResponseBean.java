/*
 * Wraps a list of MyStatisticBean entries; unlike most answers here it carries no status or
 * message.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;
import java.util.List;

public class MyStatisticResponseBean implements Serializable {
	private List<MyStatisticBean> data;

	public List<MyStatisticBean> getData() {
		return data;
	}
	public void setData(List<MyStatisticBean> data) {
		this.data = data;
	}
}
