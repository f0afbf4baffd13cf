/*
 * Holds one page of orders open for application, with the total page count and current page. Page
 * values are strings and need parsing before any arithmetic; the list stays null until set.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;
import java.util.List;

public class ApplyOrderDataBean implements Serializable {
	private String totalPage;
	private String curPage;
	private List<ApplyOrderBean> list;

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
	public List<ApplyOrderBean> getList() {
		return list;
	}
	public void setList(List<ApplyOrderBean> list) {
		this.list = list;
	}
}
