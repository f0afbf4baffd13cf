/*
 * Holds one page of user messages with paging strings and a time value. The getter returns the
 * stored list itself, and totalPage and curPage are kept as text that callers parse.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;
import java.util.List;

public class UserMessageDataBean implements Serializable {
	private List<UserMessageBean> dataList;
	/**
	 * This time belongs to the page as a whole, separate from each message's own time field.
	 */
	private String time;
	private String totalPage;
	private String curPage;

	public List<UserMessageBean> getDataList() {
		return dataList;
	}
	public void setDataList(List<UserMessageBean> dataList) {
		this.dataList = dataList;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getTotalPage() {
		return totalPage;
	}
	public void setTotalPage(String totalPage) {
		this.totalPage = totalPage;
	}
	public String getCurPage() {
		return curPage;
	}
	public void setCurPage(String curPage) {
		this.curPage = curPage;
	}
}
