/*
 * Holds the full detail of a single order as flat strings plus two nested JHResponseAppraiseBean
 * objects, one tied to the engineer and one to the publisher. Every value is kept as received,
 * with no parsing or validation, and either appraise object stays null until its setter is called.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class JHDetailDataBean implements Serializable {
	private String serviceName;
	private String location;
	private String employName;
	/**
	 * publishTime and serviceTime are plain strings; no date parsing or ordering between them
	 * happens here.
	 */
	private String publishTime;
	private String orderStateName;
	/**
	 * price is text; any formatting or arithmetic on it happens outside this class.
	 */
	private String price;
	private String engineerName;
	/**
	 * engineerId and engineerName are independent fields; setting one leaves the other untouched.
	 */
	private String engineerId;
	private String serviceTime;
	/**
	 * img is a plain string; this class neither loads nor checks what it names.
	 */
	private String img;
	private String detailDesc;
	/**
	 * engineerAppraise and publishAppraise share one type, so only the field an object sits in
	 * tells which side an appraisal belongs to.
	 */
	private JHResponseAppraiseBean engineerAppraise;
	private JHResponseAppraiseBean publishAppraise;

	public String getServiceName() {
		return serviceName;
	}
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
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
	public String getPublishTime() {
		return publishTime;
	}
	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}
	public String getOrderStateName() {
		return orderStateName;
	}
	public void setOrderStateName(String orderStateName) {
		this.orderStateName = orderStateName;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getEngineerName() {
		return engineerName;
	}
	public void setEngineerName(String engineerName) {
		this.engineerName = engineerName;
	}
	public String getEngineerId() {
		return engineerId;
	}
	public void setEngineerId(String engineerId) {
		this.engineerId = engineerId;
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
	public String getDetailDesc() {
		return detailDesc;
	}
	public void setDetailDesc(String detailDesc) {
		this.detailDesc = detailDesc;
	}
	public JHResponseAppraiseBean getEngineerAppraise() {
		return engineerAppraise;
	}
	public void setEngineerAppraise(JHResponseAppraiseBean engineerAppraise) {
		this.engineerAppraise = engineerAppraise;
	}
	public JHResponseAppraiseBean getPublishAppraise() {
		return publishAppraise;
	}
	public void setPublishAppraise(JHResponseAppraiseBean publishAppraise) {
		this.publishAppraise = publishAppraise;
	}
}
