/*
 * Describes one image attached to a news item: ids, name, caption, text, and three URL strings,
 * each with a matching decoded Bitmap field. The Bitmap fields are transient, so Java
 * serialization writes only the strings. After deserialization the bitmaps are null and must be
 * loaded again from the URLs. All accessors store and return values unchanged.
 */
package com.garsavia.ordersysapp.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ImgNewsBean  implements Serializable{
    private String newsId;
    private String imgId;//图片id
    private String imgName;//图片名字
    private String newsContext;
    private String imgUrl;//图片url
    /**
     * Each URL field pairs with the Bitmap field that has the same suffix. This class does not
     * keep the two in step, so setting a new URL leaves the old bitmap in place.
     */
    private String imgUrl6045;
    private String imgUrl480270;
    /**
     * Transient because Bitmap is not Serializable; without the keyword, serializing this bean
     * would throw NotSerializableException.
     */
    private transient Bitmap blobUrl;//新闻图片
    private transient Bitmap blobUrl6045;
    private transient Bitmap blobUrl480270;
    private String imgExplain;//图片说明
    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getNewsContext() {
        return newsContext;
    }

    public void setNewsContext(String newsContext) {
        this.newsContext = newsContext;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl6045() {
        return imgUrl6045;
    }

    public void setImgUrl6045(String imgUrl6045) {
        this.imgUrl6045 = imgUrl6045;
    }

    public String getImgUrl480270() {
        return imgUrl480270;
    }

    public void setImgUrl480270(String imgUrl480270) {
        this.imgUrl480270 = imgUrl480270;
    }

    public Bitmap getBlobUrl() {
        return blobUrl;
    }

    public void setBlobUrl(Bitmap blobUrl) {
        this.blobUrl = blobUrl;
    }

    public Bitmap getBlobUrl6045() {
        return blobUrl6045;
    }

    public void setBlobUrl6045(Bitmap blobUrl6045) {
        this.blobUrl6045 = blobUrl6045;
    }

    public Bitmap getBlobUrl480270() {
        return blobUrl480270;
    }

    public void setBlobUrl480270(Bitmap blobUrl480270) {
        this.blobUrl480270 = blobUrl480270;
    }

    public String getImgExplain() {
        return imgExplain;
    }

    public void setImgExplain(String imgExplain) {
        this.imgExplain = imgExplain;
    }
}
