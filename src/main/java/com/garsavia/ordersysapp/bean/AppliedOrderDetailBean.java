/*
 * Holds the details of an applied order as strings: order number, place, fee, service period,
 * short fault description, employer name, image, new flag, order time, service type, applicant
 * count and the closing time for applications. Every field is stored as given, and getPrice is the
 * only accessor that alters its value, putting a fixed character in front of the stored fee.
 * Because the price is concatenated rather than checked, an unset price reads as that prefix
 * followed by the text null.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class AppliedOrderDetailBean  implements Serializable{
    private String orderNumber;       //订单号
    private String location;        //地点
    /**
     * Stored bare, because getPrice adds the prefix on read. setPrice must be given the fee
     * without it, or the prefix appears twice.
     */
    private String price;            //路费
    private String serviceStartEndTime;     //服务开始结束时间
    private String shortDesc;               //故障简述
    private String employerName;            //雇主名称
    private String img;
    private String isNew;
    private String orderTime; //下单时间
    private String orderServiceTypeId; //服务类型

    /**
     * The applicant count is kept as text, so nothing here sums or compares it as a number.
     */
    private String applyCount;        //申请人数
    private String applyCloseTime;    //申请关闭时间

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }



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
     * Example: after setPrice("30") this returns the prefix followed by 30, while the stored field
     * stays "30".
     */
    public String getPrice() {
//    	 item 里面的price
        return ("\uffe5"+price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getServiceStartEndTime() {
        return serviceStartEndTime;
    }

    public void setServiceStartEndTime(String serviceStartEndTime) {
        this.serviceStartEndTime = serviceStartEndTime;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public String getEmployerName() {
        return employerName;
    }

    public void setEmployerName(String employerName) {
        this.employerName = employerName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderServiceTypeId() {
        return orderServiceTypeId;
    }

    public void setOrderServiceTypeId(String orderServiceTypeId) {
        this.orderServiceTypeId = orderServiceTypeId;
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
}
