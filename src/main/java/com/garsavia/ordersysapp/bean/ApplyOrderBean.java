/*
 * Represents one order entry in a list, with extra fields reused for engineer evaluations and
 * messages. Most accessors pass values through unchanged, but getPrice, getServiceStartTime and
 * getServiceStartEndTime return display text: a fixed character before the fee, and a fixed label
 * before each of the two time fields. Setters store raw values, so callers set plain data and read
 * back formatted strings. Reading one of those three and setting it again would double the prefix.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class ApplyOrderBean  implements Serializable{
	    /**
	     * Primitive int, so it defaults to 0 when the source never sets it.
	     */
	    private int id;            //里面的id
	    private String img;
	    private String isNew;   //=1,是新订单
	    private String orderNumber;       //订单号
	    private String location;        //地点
	    private String price;            //路费
	    private String serviceStartTime;      //服务开始时间
	    /**
	     * Holds the service period as one preformatted string, and getServiceStartEndTime puts a
	     * label before it.
	     */
	    private String serviceStartEndTime;    //服务开始结束时间
	    private String shortDes;               //故障简述
	    private String employName;            //物业名称
        private String orderTime; //下单时间
        private String isComment; // 是否申请评价 0代表不能申请  1代表是能申请
        private String engineerName; //工程师评测中信息使用的相关字段
        private String msgText; // 消息中的text
        private String qufenflag; // 消息中的type
        
	    public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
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
		 * Example: after setPrice("30") this returns the fixed prefix followed by 30, while the
		 * stored field stays "30".
		 */
		public String getPrice() {
//			 item 里面的price
			return ("\uffe5"+price);
		}
		public void setPrice(String price) {
			this.price = price;
		}
		public String getServiceStartTime() {
			// With no start time set, the result is the label followed by the text null.
			return ("服务开始时间："+serviceStartTime);
		}
		public void setServiceStartTime(String serviceStartTime) {
			this.serviceStartTime = serviceStartTime;
		}
		/**
		 * The same labelled concatenation as getServiceStartTime, applied to the combined start
		 * and end string.
		 */
		public String getServiceStartEndTime() {
			return "服务时间："+serviceStartEndTime;
		}
		public void setServiceStartEndTime(String serviceStartEndTime) {
			this.serviceStartEndTime = serviceStartEndTime;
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

        public String getIsComment() {
            return isComment;
        }

        public void setIsComment(String isComment) {
            this.isComment = isComment;
        }

        public String getEngineerName() {
            return engineerName;
        }

        public void setEngineerName(String engineerName) {
            this.engineerName = engineerName;
        }

        public String getMsgText() {
            return msgText;
        }

        public void setMsgText(String msgText) {
            this.msgText = msgText;
        }

        public String getQufenflag() {
            return qufenflag;
        }

        public void setQufenflag(String qufenflag) {
            this.qufenflag = qufenflag;
        }
	    
}
