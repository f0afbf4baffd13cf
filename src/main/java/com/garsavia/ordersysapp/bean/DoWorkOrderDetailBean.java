/*
 * Holds the full details of one work order as read from the server: number and price, place and
 * times, publisher and customer contacts, description and image, the engineer fields, and three
 * nested lists. Every scalar is a string, so prices, times and flags must be parsed by whoever
 * reads them. It has getters and setters only, with nothing validated or derived, and every field
 * starts null until set.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;
import java.util.List;

public class DoWorkOrderDetailBean implements Serializable {
	private String orderNumber;
	/**
	 * The price is kept as text exactly as received; format or convert it before any arithmetic.
	 */
	private String price;
	private String location;
	private String employName;
	private String orderTime;
	/**
	 * Start and end times are plain strings with no parsing here, so comparing them needs a known
	 * format.
	 */
	private String serviceStartTime;
	private String serviceEndTime;
	/**
	 * Publisher and customer mobile numbers are raw strings; the dial listeners build their tel:
	 * URI from a view's text, not from these fields directly.
	 */
	private String publisher_mobile;
	private String customer_name;
	private String customer_mobile;
	private String customer_address;
	private String detailDesc;
	private String img;
	/**
	 * Flag kept as text; its values are not defined here, so checks compare strings.
	 */
	private String isLaunchOrderModify;
	/**
	 * Engineer name, phone and updateEngineer are separate strings set independently; nothing
	 * keeps them consistent with each other.
	 */
	private String engineerName;
	private String engineerPhone;
	private String updateEngineer;
	/**
	 * The three lists stay null until their setters run, so check for null before iterating.
	 */
	private List<ModifyApplyBean> modifyApplyList;
	private List<AcceptBean> acceptList;
	private List<ServiceStateBean> service_state;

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
	public String getOrderTime() {
		return orderTime;
	}
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
	public String getServiceStartTime() {
		return serviceStartTime;
	}
	public void setServiceStartTime(String serviceStartTime) {
		this.serviceStartTime = serviceStartTime;
	}
	public String getServiceEndTime() {
		return serviceEndTime;
	}
	public void setServiceEndTime(String serviceEndTime) {
		this.serviceEndTime = serviceEndTime;
	}
	public String getPublisher_mobile() {
		return publisher_mobile;
	}
	public void setPublisher_mobile(String publisher_mobile) {
		this.publisher_mobile = publisher_mobile;
	}
	public String getCustomer_name() {
		return customer_name;
	}
	public void setCustomer_name(String customer_name) {
		this.customer_name = customer_name;
	}
	public String getCustomer_mobile() {
		return customer_mobile;
	}
	public void setCustomer_mobile(String customer_mobile) {
		this.customer_mobile = customer_mobile;
	}
	public String getCustomer_address() {
		return customer_address;
	}
	public void setCustomer_address(String customer_address) {
		this.customer_address = customer_address;
	}
	public String getDetailDesc() {
		return detailDesc;
	}
	public void setDetailDesc(String detailDesc) {
		this.detailDesc = detailDesc;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getIsLaunchOrderModify() {
		return isLaunchOrderModify;
	}
	public void setIsLaunchOrderModify(String isLaunchOrderModify) {
		this.isLaunchOrderModify = isLaunchOrderModify;
	}
	public String getEngineerName() {
		return engineerName;
	}
	public void setEngineerName(String engineerName) {
		this.engineerName = engineerName;
	}
	public String getEngineerPhone() {
		return engineerPhone;
	}
	public void setEngineerPhone(String engineerPhone) {
		this.engineerPhone = engineerPhone;
	}
	public String getUpdateEngineer() {
		return updateEngineer;
	}
	public void setUpdateEngineer(String updateEngineer) {
		this.updateEngineer = updateEngineer;
	}
	public List<ModifyApplyBean> getModifyApplyList() {
		return modifyApplyList;
	}
	public void setModifyApplyList(List<ModifyApplyBean> modifyApplyList) {
		this.modifyApplyList = modifyApplyList;
	}
	public List<AcceptBean> getAcceptList() {
		return acceptList;
	}
	public void setAcceptList(List<AcceptBean> acceptList) {
		this.acceptList = acceptList;
	}
	public List<ServiceStateBean> getService_state() {
		return service_state;
	}
	public void setService_state(List<ServiceStateBean> service_state) {
		this.service_state = service_state;
	}
}
