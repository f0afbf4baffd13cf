/*
 * Records one step of a service process with its name, time, code and button value, all strings
 * stored and returned unchanged. Field and accessor names keep their underscores, so any code that
 * refers to them must use these exact spellings.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class ServiceStateBean  implements Serializable{
	private String service_state_name; // 服务步骤名称
	private String service_state_time; // 服务步骤时间
	/**
	 * The code form of the step, held next to its display name. The bean does not check that the
	 * two agree.
	 */
	private String service_state_code; // 服务步骤编码
	private String button; // 服务步骤按钮
    
	public String getService_state_code() {
		return service_state_code;
	}
	public void setService_state_code(String service_state_code) {
		this.service_state_code = service_state_code;
	}
	public String getService_state_name() {
		return service_state_name;
	}
	public void setService_state_name(String service_state_name) {
		this.service_state_name = service_state_name;
	}
	public String getService_state_time() {
		return service_state_time;
	}
	public void setService_state_time(String service_state_time) {
		this.service_state_time = service_state_time;
	}
	public String getButton() {
		return button;
	}
	public void setButton(String button) {
		this.button = button;
	}
	

}
