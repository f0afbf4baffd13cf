/*
 * Pairs a message type code with its display name, both strings stored and returned unchanged by
 * plain accessors.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class UserMessageTypeBean implements Serializable {
	private String messageTypeCode;
	private String messageTypeName;

	public String getMessageTypeCode() {
		return messageTypeCode;
	}
	public void setMessageTypeCode(String messageTypeCode) {
		this.messageTypeCode = messageTypeCode;
	}
	public String getMessageTypeName() {
		return messageTypeName;
	}
	public void setMessageTypeName(String messageTypeName) {
		this.messageTypeName = messageTypeName;
	}
}
