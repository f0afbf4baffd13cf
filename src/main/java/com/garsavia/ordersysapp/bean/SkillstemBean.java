/*
 * Holds a single skill name string, the item type of EngineerDetailDataBean's skill list.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class SkillstemBean implements Serializable {
	private String skillName;

	public String getSkillName() {
		return skillName;
	}
	public void setSkillName(String skillName) {
		this.skillName = skillName;
	}
}
