/*
 * Keeps a tid plus two encoded strings that are decoded only when read. getTupian and getTuurl
 * pass the stored value to DesCipher.decrypt on every call. If that throws, the exception text is
 * logged through LogUtils.debug and an empty string is returned. getTid returns its field
 * unchanged.
 */
package com.torvanex.jingyeunion.bean;

import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.LogUtils;

/**
 * 轮播图实体类
 */
public class HomeImageBean {

    private String tid;
    private String tupian;
    private String tuurl;

    public HomeImageBean() {
    }

    public String getTid() {
        return tid;
    }

    public String getTupian() {
        try {
            return DesCipher.decrypt(tupian);
        }catch (Exception e){
            LogUtils.debug(e.toString());
        }
        return "";
    }

    public String getTuurl() {
        try {
            return DesCipher.decrypt(tuurl);
        }catch (Exception e){
            LogUtils.debug(e.toString());
        }
        return "";
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTupian(String tupian) {
        this.tupian = tupian;
    }

    public void setTuurl(String tuurl) {
        this.tuurl = tuurl;
    }

    /**
     * Sets only tupian; tid and tuurl stay null.
     */
    public HomeImageBean(String tupian) {
        this.tupian = tupian;
    }

    public HomeImageBean(String tid, String tupian, String tuurl) {
        this.tid = tid;
        this.tupian = tupian;
        this.tuurl = tuurl;
    }
}
