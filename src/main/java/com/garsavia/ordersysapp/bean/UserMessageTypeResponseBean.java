/*
 * Wraps a list of UserMessageTypeBean entries with no status or message; the list stays null until
 * setData is called.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;
import java.util.List;

public class UserMessageTypeResponseBean implements Serializable {
	private List<UserMessageTypeBean> data;

	public List<UserMessageTypeBean> getData() {
		return data;
	}
	public void setData(List<UserMessageTypeBean> data) {
		this.data = data;
	}
}
