/*
 * Holds one news or announcement entry: ids, ownership, type, title, time, source, body text,
 * summary, a main image URL with its decoded Bitmap, a caption, attached files and a list of
 * ImgNewsBean images. The Bitmap is transient, so after Java serialization only the strings and
 * lists remain and the image must be decoded again. Lists are stored and returned by reference
 * with no copy, and they stay null until set. No accessor transforms its value.
 */
package com.garsavia.ordersysapp.bean;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class NewsDetailBean  implements Serializable {
    private String newsId;//新闻Id
    private String imgId;
    private String newsBelong;
    private String newsBelongName;// 公告所属的服务商，有可能为空
    private String newsType;
    private String newsTittle;
    private String newsTime;
    private String newsFrom;
    private String newsContext;
    private String newsImg;
    private transient Bitmap newsImgBlob;
    private String newsImg480270;
    private String newsImgCaption;
    private String newsSummary;
    /**
     * Stored and returned as given, and nothing here checks which values it may take.
     */
    private String typeFlag;
    
    /**
     * Each attached file is a string-to-string map. The keys are whatever the code filling the
     * bean uses, since this class reads none of them.
     */
    private List<Map<String, String>> newsFileList;
    /**
     * Package-private, unlike the other fields, so classes in this package can reach it directly
     * as well as through the getter. Its ImgNewsBean elements are Serializable, so they serialize
     * with the bean, minus their bitmaps.
     */
    List<ImgNewsBean> listImgNewsBean;

    public String getTypeFlag() {
		return typeFlag;
	}

	public void setTypeFlag(String typeFlag) {
		this.typeFlag = typeFlag;
	}

	public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsBelong() {
        return newsBelong;
    }

    public void setNewsBelong(String newsBelong) {
        this.newsBelong = newsBelong;
    }

    public String getNewsBelongName() {
        return newsBelongName;
    }

    public void setNewsBelongName(String newsBelongName) {
        this.newsBelongName = newsBelongName;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public String getNewsTittle() {
        return newsTittle;
    }

    public void setNewsTittle(String newsTittle) {
        this.newsTittle = newsTittle;
    }

    public String getNewsTime() {
        return newsTime;
    }

    public void setNewsTime(String newsTime) {
        this.newsTime = newsTime;
    }

    public String getNewsFrom() {
        return newsFrom;
    }

    public void setNewsFrom(String newsFrom) {
        this.newsFrom = newsFrom;
    }

    public String getNewsContext() {
        return newsContext;
    }

    public void setNewsContext(String newsContext) {
        this.newsContext = newsContext;
    }

    public String getNewsImg() {
        return newsImg;
    }

    public void setNewsImg(String newsImg) {
        this.newsImg = newsImg;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public Bitmap getNewsImgBlob() {
        return newsImgBlob;
    }

    public void setNewsImgBlob(Bitmap newsImgBlob) {
        this.newsImgBlob = newsImgBlob;
    }

    public String getNewsImg480270() {
        return newsImg480270;
    }

    public void setNewsImg480270(String newsImg480270) {
        this.newsImg480270 = newsImg480270;
    }

    public String getNewsImgCaption() {
        return newsImgCaption;
    }

    public void setNewsImgCaption(String newsImgCaption) {
        this.newsImgCaption = newsImgCaption;
    }

    public String getNewsSummary() {
        return newsSummary;
    }

    public void setNewsSummary(String newsSummary) {
        this.newsSummary = newsSummary;
    }

    public List<Map<String, String>> getNewsFileList() {
        return newsFileList;
    }

    public void setNewsFileList(List<Map<String, String>> newsFileList) {
        this.newsFileList = newsFileList;
    }

    public List<ImgNewsBean> getListImgNewsBean() {
        return listImgNewsBean;
    }

    public void setListImgNewsBean(List<ImgNewsBean> listImgNewsBean) {
        this.listImgNewsBean = listImgNewsBean;
    }
}
