/*
 * Wraps a list of SkillDataListBean entries, kept as the same reference on set and get, and null
 * until assigned.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;
import java.util.List;

public class SkillDataBean  implements Serializable{
    private List<SkillDataListBean> list;

    public List<SkillDataListBean> getList() {
        return list;
    }

    public void setList(List<SkillDataListBean> list) {
        this.list = list;
    }
}
