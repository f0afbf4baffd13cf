/*
 * Holds the data part of an action answer: result, flag and mode codes, a message, a user id, a
 * list of ItemBean choices, an HTML order detail and an amount, every value but the list kept as a
 * string.
 */
package com.garsavia.ordersysapp.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;

/**
 * Jackson skips keys with no matching property instead of failing, so extra fields in the answer
 * do not break parsing of this object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultDataBean implements Serializable {
	private String result;
	private String showMode; // "0", "1" or "2"
	private String message;
	private String flag;
	private String userId;
	/**
	 * list stays null until setList is called; nothing here guards against a null or empty list.
	 */
	private List<ItemBean> list;
	/**
	 * orderDetailByHtml holds markup as a plain string; this class neither escapes nor validates
	 * it.
	 */
	private String orderDetailByHtml;
	/**
	 * money is text; no numeric check or rounding happens here.
	 */
	private String money;

	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getShowMode() {
		return showMode;
	}
	public void setShowMode(String showMode) {
		this.showMode = showMode;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public List<ItemBean> getList() {
		return list;
	}
	public void setList(List<ItemBean> list) {
		this.list = list;
	}
	public String getOrderDetailByHtml() {
		return orderDetailByHtml;
	}
	public void setOrderDetailByHtml(String orderDetailByHtml) {
		this.orderDetailByHtml = orderDetailByHtml;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
}
