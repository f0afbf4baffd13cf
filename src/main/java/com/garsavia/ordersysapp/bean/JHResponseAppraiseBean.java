/*
 * Holds an appraisal response: a free-text extra comment plus the list of CommentItemBean entries,
 * both passed through their accessors unchanged. The list is returned by reference and is null
 * until set.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;
import java.util.List;

public class JHResponseAppraiseBean  implements Serializable{
    private String commentDetail; //额外的评价
    private List<CommentItemBean> commentItemList;

    public String getCommentDetail() {
        return commentDetail;
    }

    public void setCommentDetail(String commentDetail) {
        this.commentDetail = commentDetail;
    }

    public List<CommentItemBean> getCommentItemList() {
        return commentItemList;
    }

    public void setCommentItemList(List<CommentItemBean> commentItemList) {
        this.commentItemList = commentItemList;
    }
}
