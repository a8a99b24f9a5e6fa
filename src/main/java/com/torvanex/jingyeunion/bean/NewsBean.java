/*
 * Describes one news item with five string fields. The getters for title, tupian and miaoshu
 * decode through DesCipher.decrypt on each call, and a thrown exception is logged through
 * LogUtils.debug and turned into an empty string. id and ctime are returned exactly as stored.
 */
package com.torvanex.jingyeunion.bean;

import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.LogUtils;

/**
 * 新闻资讯 实体类
 */
public class NewsBean {

    private String id;
    private String title;
    private String ctime;
    private String tupian;
    private String miaoshu;

    public NewsBean() {
    }

    public String getCtime() {
        return ctime;
    }

    public String getId() {
        return id;
    }

    public String getMiaoshu() {
        try {
            return DesCipher.decrypt(miaoshu);
        }catch (Exception e){
            LogUtils.debug(e.toString());
        }
        return "";
    }

    public String getTitle() {
        try {
            return DesCipher.decrypt(title);
        }catch (Exception e){
            LogUtils.debug(e.toString());
        }
        return "";
    }

    public String getTupian() {
        try {
            return DesCipher.decrypt(tupian);
        }catch (Exception e){
            LogUtils.debug(e.toString());
        }
        return "";
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTupian(String tupian) {
        this.tupian = tupian;
    }

    /**
     * Argument order is id, title, ctime, tupian, miaoshu. title, tupian and miaoshu are expected
     * in encoded form since their getters decode them, while id and ctime are read back unchanged.
     */
    public NewsBean(String id, String title, String ctime, String tupian, String miaoshu) {
        this.id = id;
        this.title = title;
        this.ctime = ctime;
        this.tupian = tupian;
        this.miaoshu = miaoshu;
    }
}
