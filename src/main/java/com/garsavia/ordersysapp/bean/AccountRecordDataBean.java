/*
 * Holds one page of account records together with the total page count and current page number.
 * Both counts are strings, so a reader must parse them before comparing; the list stays null until
 * set.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;
import java.util.List;

public class AccountRecordDataBean implements Serializable {
	private String totalPage;
	private String currentPage;
	private List<AccountRecordDataListBean> list;

	public String getTotalPage() {
		return totalPage;
	}
	public void setTotalPage(String totalPage) {
		this.totalPage = totalPage;
	}
	public String getCurrentPage() {
		return currentPage;
	}
	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}
	public List<AccountRecordDataListBean> getList() {
		return list;
	}
	public void setList(List<AccountRecordDataListBean> list) {
		this.list = list;
	}
}
