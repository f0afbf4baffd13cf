/*
 * Holds a user's profile as strings: contact details, level and points, identity data and a
 * payment account. Nothing is parsed or masked here, so any display rules for sensitive fields
 * belong to the caller.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class UserInfoDataBean implements Serializable {
	private String nickname;
	private String mobile;
	private String mail;
	/**
	 * level and point are text even when numeric, so comparisons on them need parsing first.
	 */
	private String level;
	private String point;
	private String idCard;
	private String name;
	/**
	 * alipayAccount is stored unchanged, with no format check.
	 */
	private String alipayAccount;

	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getMail() {
		return mail;
	}
	public void setMail(String mail) {
		this.mail = mail;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getPoint() {
		return point;
	}
	public void setPoint(String point) {
		this.point = point;
	}
	public String getIdCard() {
		return idCard;
	}
	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAlipayAccount() {
		return alipayAccount;
	}
	public void setAlipayAccount(String alipayAccount) {
		this.alipayAccount = alipayAccount;
	}
}
