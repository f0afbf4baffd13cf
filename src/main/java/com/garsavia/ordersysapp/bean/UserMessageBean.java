/*
 * Describes one user message: its id, text, title and detail, a linked order number and type, two
 * time values and two state flags, all as strings that pass through the accessors unchanged.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class UserMessageBean implements Serializable {
	private String messageId;
	/**
	 * isClick and isNew are string flags rather than booleans, so callers compare them as text.
	 */
	private String isClick;
	private String msgText;
	/**
	 * orderNumber and orderType link the message to an order.
	 */
	private String orderNumber;
	private String orderType;
	/**
	 * dateForShow and time are separate fields; this class does not derive one from the other.
	 */
	private String dateForShow;
	private String detail;
	private String title;
	private String time;
	private String isNew;

	public String getMessageId() {
		return messageId;
	}
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
	public String getIsClick() {
		return isClick;
	}
	public void setIsClick(String isClick) {
		this.isClick = isClick;
	}
	public String getMsgText() {
		return msgText;
	}
	public void setMsgText(String msgText) {
		this.msgText = msgText;
	}
	public String getOrderNumber() {
		return orderNumber;
	}
	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
	public String getOrderType() {
		return orderType;
	}
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	public String getDateForShow() {
		return dateForShow;
	}
	public void setDateForShow(String dateForShow) {
		this.dateForShow = dateForShow;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getIsNew() {
		return isNew;
	}
	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}
}
