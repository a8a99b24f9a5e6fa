/*
 * Holds platform-binding data that can nest: an entry may carry a title and platform flag, another
 * entry in data, a list of further entries in ptdata, a platform name, and a bound account and
 * password. Only the account getter transforms its value; everything else is returned as stored.
 */
package com.torvanex.jingyeunion.bean;

import com.torvanex.jingyeunion.utils.DesCipher;

import java.util.ArrayList;

/**
 * 平台选择列表Bean
 */

public class AccountBindBean {

    private String title;
    private String ptflag;
    private AccountBindBean data;
    private ArrayList<AccountBindBean> ptdata;
    private String ptname;
    private String bdzh;
    private String bdpass;

    public AccountBindBean()
    {

    }

    public AccountBindBean(String ptflag, String bdzh, String bdpass) {
        this.ptflag = ptflag;
        this.bdzh = bdzh;
        this.bdpass = bdpass;
    }

    public AccountBindBean(String title, String ptflag) {
        this.title = title;
        this.ptflag = ptflag;
    }
    /**
     * Returned exactly as stored, with no decryption, unlike getBdzh.
     */
    public String getBdpass() {
        return bdpass;
    }

    /**
     * Decrypts the stored account on each call; if DesCipher.decrypt throws, the stack trace is
     * printed and the stored value is returned unchanged, so callers cannot tell decrypted output
     * from the raw stored form.
     */
    public String getBdzh() {
        try {
            return DesCipher.decrypt(bdzh);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bdzh;
    }

    public AccountBindBean getData() {
        return data;
    }

    public ArrayList<AccountBindBean> getPtdata() {
        return ptdata;
    }

    public String getPtflag() {
        return ptflag;
    }

    public String getPtname() {
        return ptname;
    }

    public String getTitle() {
        return title;
    }

    public void setBdpass(String bdpass) {
        this.bdpass = bdpass;
    }

    public void setBdzh(String bdzh) {
        this.bdzh = bdzh;
    }

    public void setData(AccountBindBean data) {
        this.data = data;
    }

    public void setPtdata(ArrayList<AccountBindBean> ptdata) {
        this.ptdata = ptdata;
    }

    public void setPtflag(String ptflag) {
        this.ptflag = ptflag;
    }

    public void setPtname(String ptname) {
        this.ptname = ptname;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
