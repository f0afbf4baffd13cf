/*
 * One name with its score; the score is text, so it must be parsed to a number before any
 * arithmetic.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class CommentItemBean implements Serializable {
	private String name;
	private String score; // e.g. "3.5"

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
}
