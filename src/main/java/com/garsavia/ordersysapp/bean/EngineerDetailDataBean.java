/*
 * Holds an engineer's detail page data: a nickname, a skill list, a page of JHResponseAppraiseBean
 * entries and paging values. The paging values and the more flag are strings, so any test on them
 * is a text comparison.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;
import java.util.List;

public class EngineerDetailDataBean implements Serializable {
	private String nickName;
	private String isHasMore; // "1" shows the more link
	private List<SkillstemBean> skillList;
	private List<JHResponseAppraiseBean> list;
	/**
	 * totalPage and curPage are kept as received; nothing here keeps curPage within totalPage or
	 * checks that either is numeric.
	 */
	private String totalPage;
	private String curPage;

	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getIsHasMore() {
		return isHasMore;
	}
	public void setIsHasMore(String isHasMore) {
		this.isHasMore = isHasMore;
	}
	public List<SkillstemBean> getSkillList() {
		return skillList;
	}
	public void setSkillList(List<SkillstemBean> skillList) {
		this.skillList = skillList;
	}
	public List<JHResponseAppraiseBean> getList() {
		return list;
	}
	public void setList(List<JHResponseAppraiseBean> list) {
		this.list = list;
	}
	public String getTotalPage() {
		return totalPage;
	}
	public void setTotalPage(String totalPage) {
		this.totalPage = totalPage;
	}
	public String getCurPage() {
		return curPage;
	}
	public void setCurPage(String curPage) {
		this.curPage = curPage;
	}
}
