/*
 * Wraps a list of AlloneBean items, stored and returned as the same reference and null until set.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;
import java.util.List;

public class AlloneDataBean  implements Serializable{
    private List<AlloneBean> list;

    public List<AlloneBean> getList() {
        return list;
    }

    public void setList(List<AlloneBean> list) {
        this.list = list;
    }
}
