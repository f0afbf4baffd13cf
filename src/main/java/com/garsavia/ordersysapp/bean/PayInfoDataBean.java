/*
 * Holds the trade number, subject, body and total fee of one pay order as strings, named in
 * snake_case unlike the other beans.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

/**
 * Pay order made by the server; ApiUtils.buildAlipayOrderInfo turns it into the order string.
 */
public class PayInfoDataBean implements Serializable {
	private String out_trade_no;
	private String subject;
	private String body;
	/**
	 * total_fee is kept as text; no rounding or formatting happens here.
	 */
	private String total_fee;

	public String getOut_trade_no() {
		return out_trade_no;
	}
	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public String getTotal_fee() {
		return total_fee;
	}
	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}
}
