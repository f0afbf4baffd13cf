/*
 * Groups the header of an order being commented on (order number, short fault description,
 * employer name and fee) with its list of CommentItemBean entries. getPrice prepends a fixed
 * character to the stored fee, and every other accessor passes its value through unchanged.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;
import java.util.List;

public class CommentDataBean  implements Serializable{
	private String orderNumber;       //订单号
	private String shortDesc;               //故障简述
	private String employerName;            //物业名称
	private String price; //路费
	private List<CommentItemBean> commentItemList;

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getShortDesc() {
		return shortDesc;
	}

	public void setShortDesc(String shortDesc) {
		this.shortDesc = shortDesc;
	}

	public String getEmployerName() {
		return employerName;
	}

	public void setEmployerName(String employerName) {
		this.employerName = employerName;
	}

	/**
	 * An unset price yields the prefix followed by the text null.
	 */
	public String getPrice() {
		return "\uffe5"+price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public List<CommentItemBean> getCommentItemList() {
		return commentItemList;
	}

	public void setCommentItemList(List<CommentItemBean> commentItemList) {
		this.commentItemList = commentItemList;
	}
}
