/*
 * Pulls resultStatus and result out of a payment call's raw reply. Other keys such as memo are
 * matched but ignored, and a missing key leaves its getter returning null.
 */
package com.garsavia.ordersysapp.alipay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * PayTask's answer: resultStatus={..};memo={..};result={..}
 */
public class AlipayResult {
	/**
	 * The lazy value ends only at the next ;name={ or at the end of the text, so braces inside a
	 * value survive: result={a{b}} yields a{b}.
	 */
	private static final Pattern ITEM = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL);
	private String resultStatus;
	private String result;

	public AlipayResult(String rawResult) {
		Matcher m = ITEM.matcher(rawResult);
		while (m.find()) {
			if ("resultStatus".equals(m.group(1))) {
				resultStatus = m.group(2);
			} else if ("result".equals(m.group(1))) {
				result = m.group(2);
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
