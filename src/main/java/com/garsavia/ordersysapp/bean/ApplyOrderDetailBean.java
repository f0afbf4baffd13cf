/*
 * Carries the full detail of one order: order facts, applicant count and closing time, fault
 * description, income, comment state, a button value, and nested lists of CommentItemBean and
 * IncomeItemBean entries. getPrice is the only accessor that changes its value on read, putting a
 * fixed character in front of the stored fee. The time getters here return raw values, unlike
 * those in ApplyOrderBean. Both lists are held by reference, so changes a caller makes to a
 * returned list show up in the bean.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;
import java.util.List;

public class ApplyOrderDetailBean  implements Serializable{
	private String img;
	/**
	 * Stored and returned as given, since nothing in this class interprets it.
	 */
	private String button;
	private String orderNumber;       //订单号
	private String location;        //地点
	/**
	 * Set the bare fee, because getPrice adds the prefix. An unset fee reads as the prefix plus
	 * the text null.
	 */
	private String price;            //路费
	/**
	 * Start and end are kept as separate fields here, while ApplyOrderBean and
	 * AppliedOrderDetailBean hold one combined start and end string.
	 */
	private String serviceStartTime;      //服务开始时间
	private String serviceEndTime;    //服务结束时间
	private String shortDes;               //故障简述
	private String employName;            //物业名称
	private String orderTime;            //下单时间
	private String applyCount;        //申请人数
	private String applyCloseTime;    //申请关闭时间
    private String detailDesc; //故障描述
    /**
     * Income summary kept as a single string, separate from the per-item incomeList.
     */
    private String income; // 进账信息
    private String isComment; //是否申请评价 1能申请 0不能申请
    private String clientComment; // 用户对工程师的评价
    /**
     * Stays null until set, so callers that iterate it must check for null first.
     */
    private List<CommentItemBean> commentItemList; // 所有评价条目
    /**
     * Also null until set, and returned as the same list object that was assigned.
     */
    private List<IncomeItemBean> incomeList; // 所有收入条目
    private String companyName; //工程师服务的相关字段
    private String engineerName; // 管理员跟单的相关属性


    public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * Example: setPrice("15.5") followed by getPrice() yields the prefix followed by 15.5.
	 */
	public String getPrice() {
//			 item 里面的price
		return ("\uffe5"+price);
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getServiceStartTime() {
		return serviceStartTime;
	}

	public void setServiceStartTime(String serviceStartTime) {
		this.serviceStartTime = serviceStartTime;
	}

	public String getServiceEndTime() {
		return serviceEndTime;
	}

	public void setServiceEndTime(String serviceEndTime) {
		this.serviceEndTime = serviceEndTime;
	}

	public String getShortDes() {
		return shortDes;
	}

	public void setShortDes(String shortDes) {
		this.shortDes = shortDes;
	}

	public String getEmployName() {
		return employName;
	}

	public void setEmployName(String employName) {
		this.employName = employName;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getApplyCount() {
		return applyCount;
	}

	public void setApplyCount(String applyCount) {
		this.applyCount = applyCount;
	}

	public String getApplyCloseTime() {
		return applyCloseTime;
	}

	public void setApplyCloseTime(String applyCloseTime) {
		this.applyCloseTime = applyCloseTime;
	}

    public String getDetailDesc() {
        return detailDesc;
    }

    public void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getIsComment() {
        return isComment;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public String getClientComment() {
        return clientComment;
    }

    public void setClientComment(String clientComment) {
        this.clientComment = clientComment;
    }

    public List<CommentItemBean> getCommentItemList() {
        return commentItemList;
    }

    public void setCommentItemList(List<CommentItemBean> commentItemList) {
        this.commentItemList = commentItemList;
    }

    public List<IncomeItemBean> getIncomeList() {
        return incomeList;
    }

    public void setIncomeList(List<IncomeItemBean> incomeList) {
        this.incomeList = incomeList;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getEngineerName() {
        return engineerName;
    }

    public void setEngineerName(String engineerName) {
        this.engineerName = engineerName;
    }
}
