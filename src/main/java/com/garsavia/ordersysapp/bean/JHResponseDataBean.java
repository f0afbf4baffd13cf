/*
 * Holds one page of order rows as JHResponseDataListBean items, with totalPage and curPage kept as
 * strings; the list may be null or empty and nothing here checks either case.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;
import java.util.List;

public class JHResponseDataBean implements Serializable {
	private String totalPage;
	private String curPage;
	private List<JHResponseDataListBean> list;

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
	public List<JHResponseDataListBean> getList() {
		return list;
	}
	public void setList(List<JHResponseDataListBean> list) {
		this.list = list;
	}
}
