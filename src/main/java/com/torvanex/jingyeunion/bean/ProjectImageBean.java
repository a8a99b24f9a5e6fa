/*
 * Holds four encoded strings, tpurl, title, xqurl and leixing, and decodes each one in its getter.
 * Every getter calls DesCipher.decrypt on each read, logs any exception through LogUtils.debug and
 * returns an empty string in that case. A value that fails to decode therefore cannot be told
 * apart from one that decodes to empty.
 */
package com.torvanex.jingyeunion.bean;

import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.LogUtils;

public class ProjectImageBean {

    /**
     * tpurl : 图片路径
     * title : 标题
     * xqurl : 内容路径
     * leixing : 类型标题
     */

    private String tpurl;
    private String title;
    private String xqurl;
    private String leixing;

    public ProjectImageBean() {
    }

    public String getLeixing() {
        try {
            return DesCipher.decrypt(leixing);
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

    public String getTpurl() {
        try {
            return DesCipher.decrypt(tpurl);
        }catch (Exception e){
            LogUtils.debug(e.toString());
        }
        return "";
    }

    public String getXqurl() {
        try {
            return DesCipher.decrypt(xqurl);
        }catch (Exception e){
            LogUtils.debug(e.toString());
        }
        return "";
    }

    public void setLeixing(String leixing) {
        this.leixing = leixing;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTpurl(String tpurl) {
        this.tpurl = tpurl;
    }

    public void setXqurl(String xqurl) {
        this.xqurl = xqurl;
    }

    /**
     * Argument order is tpurl, title, xqurl, leixing, all in encoded form since every getter
     * decodes.
     */
    public ProjectImageBean(String tpurl, String title, String xqurl, String leixing) {
        this.tpurl = tpurl;
        this.title = title;
        this.xqurl = xqurl;
        this.leixing = leixing;
    }
}
