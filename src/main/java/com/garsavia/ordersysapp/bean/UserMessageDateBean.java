/*
 * Groups user messages by day: a date string and the UserMessageBean list for that day, both
 * stored and returned unchanged, with the list held by reference.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;
import java.util.List;

public class UserMessageDateBean  implements Serializable{
    private String date;
    private List<UserMessageBean> oneDayList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<UserMessageBean> getOneDayList() {
        return oneDayList;
    }

    public void setOneDayList(List<UserMessageBean> oneDayList) {
        this.oneDayList = oneDayList;
    }
}
