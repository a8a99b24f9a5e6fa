/*
 * Plain holder of seven string values, filled either through the all-field constructor or the
 * no-argument constructor plus setters; every getter returns the stored value untouched, with no
 * decryption, validation or defaulting.
 */
package com.torvanex.jingyeunion.bean;

public class CcbBean {

    private String auth;
    private String balance;
    private String checkBalance;
    private String data;
    private String thirdSysID;
    private String txCode;
    private String url;

    /**
     * Leaves every field null; values must then come through the setters.
     */
    public CcbBean() {
    }

    /**
     * Every parameter is a String, so arguments passed in the wrong order still compile and
     * silently land in the wrong fields; match this exact order.
     */
    public CcbBean(String auth, String balance, String checkBalance, String data, String thirdSysID, String txCode, String url) {
        this.auth = auth;
        this.balance = balance;
        this.checkBalance = checkBalance;
        this.data = data;
        this.thirdSysID = thirdSysID;
        this.txCode = txCode;
        this.url = url;
    }

    public String getAuth() {
        return auth;
    }

    public String getBalance() {
        return balance;
    }

    public String getCheckBalance() {
        return checkBalance;
    }

    public String getData() {
        return data;
    }

    public String getThirdSysID() {
        return thirdSysID;
    }

    public String getTxCode() {
        return txCode;
    }

    public String getUrl() {
        return url;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCheckBalance(String checkBalance) {
        this.checkBalance = checkBalance;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setThirdSysID(String thirdSysID) {
        this.thirdSysID = thirdSysID;
    }

    public void setTxCode(String txCode) {
        this.txCode = txCode;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
