/*
 * Carries one account-record row: an integer id plus operating date, operating type, amount,
 * record number and balance, all held as strings. Setters store values as given and getters return
 * them unchanged, so any number or date formatting must be done by whoever fills or reads the
 * bean.
 */
package com.garsavia.ordersysapp.bean;

import java.io.Serializable;

public class AccountRecordDataListBean  implements Serializable{
    /**
     * Primitive int, so an id that is never set reads as 0 rather than null.
     */
    private int id;
    private String operatingDate;
    private String operatingType;
    private String money;
    private String recordNumber;
    private String accountBalance;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOperatingDate() {
        return operatingDate;
    }

    public void setOperatingDate(String operatingDate) {
        this.operatingDate = operatingDate;
    }

    public String getOperatingType() {
        return operatingType;
    }

    public void setOperatingType(String operatingType) {
        this.operatingType = operatingType;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRecordNumber() {
        return recordNumber;
    }

    public void setRecordNumber(String recordNumber) {
        this.recordNumber = recordNumber;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }
}
