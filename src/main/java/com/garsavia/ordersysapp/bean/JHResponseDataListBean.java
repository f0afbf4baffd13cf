/*
 * Describes one order row in a list, with every value stored as a string except the int id, and
 * accessors that pass values through unchanged.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

/**
 * Platform order row, also cached with DbUtils (id is its key). price is the bare amount.
 */
public class JHResponseDataListBean implements Serializable {
	/**
	 * id has no getter or setter in this class; as an int it starts at 0 for a new object.
	 */
	private int id;
	private String orderNumber;
	private String price;
	private String shortDes;
	/**
	 * orderStatus is a raw string; this class maps it to no label and checks no allowed values.
	 */
	private String orderStatus;
	private String location;
	private String employName;
	/**
	 * serviceTime is kept as text; nothing here parses it into a date.
	 */
	private String serviceTime;
	/**
	 * img is a plain string; this class neither loads nor checks what it names.
	 */
	private String img;

	public String getOrderNumber() {
		return orderNumber;
	}
	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getShortDes() {
		return shortDes;
	}
	public void setShortDes(String shortDes) {
		this.shortDes = shortDes;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getEmployName() {
		return employName;
	}
	public void setEmployName(String employName) {
		this.employName = employName;
	}
	public String getServiceTime() {
		return serviceTime;
	}
	public void setServiceTime(String serviceTime) {
		this.serviceTime = serviceTime;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
}
