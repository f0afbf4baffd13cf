/*
 * Describes one query condition: a code, a display name and its list of QueryItemBean entries.
 * Each accessor passes its value through unchanged, and the list is held by reference.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;
import java.util.List;

public class QueryDataBean  implements Serializable{
	private String queryConditionCode;
    private String queryConditionName;
    private List<QueryItemBean> item;

	public String getQueryConditionCode() {
		return queryConditionCode;
	}
	public void setQueryConditionCode(String queryConditionCode) {
		this.queryConditionCode = queryConditionCode;
	}
	public String getQueryConditionName() {
		return queryConditionName;
	}
	public void setQueryConditionName(String queryConditionName) {
		this.queryConditionName = queryConditionName;
	}
	public List<QueryItemBean> getItem() {
		return item;
	}
	public void setItem(List<QueryItemBean> item) {
		this.item = item;
	}
    
}
