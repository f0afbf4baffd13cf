/*
 * Holds an action answer: status and message strings, an optional list of QueryItemBean errors and
 * a ResultDataBean payload.
 */
package com.garsavia.ordersysapp.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;

/**
 * Answer to the action calls. Unknown keys are ignored, as AppUpdateCheckCallback parses it
 * with a bare ObjectMapper.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultResponseBean implements Serializable {
	private String status;
	private String message;
	/**
	 * errorList and data are independent of each other; either can be null, so callers check each
	 * before reading it.
	 */
	private List<QueryItemBean> errorList;
	private ResultDataBean data;

	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public List<QueryItemBean> getErrorList() {
		return errorList;
	}
	public void setErrorList(List<QueryItemBean> errorList) {
		this.errorList = errorList;
	}
	public ResultDataBean getData() {
		return data;
	}
	public void setData(ResultDataBean data) {
		this.data = data;
	}
}
