/*
 * Holds an update-check answer: the newest version code, the download address and the change
 * notes, all as plain strings with no decryption.
 */
package com.torvanex.jingyeunion.bean;

public class UpdateBean {
    private String newver;//最新版本代号
    private String gxurl;//更新下载网址
    private String gxcontent;//更新内容

    public String getGxcontent() {
        return gxcontent;
    }

    public String getGxurl() {
        return gxurl;
    }

    public String getNewver() {
        return newver;
    }

    public void setGxcontent(String gxcontent) {
        this.gxcontent = gxcontent;
    }

    public void setGxurl(String gxurl) {
        this.gxurl = gxurl;
    }

    public void setNewver(String newver) {
        this.newver = newver;
    }

    /**
     * newver is a String, so any comparison with an installed version is left to the caller.
     */
    public UpdateBean(String newver, String gxurl, String gxcontent) {
        this.newver = newver;
        this.gxurl = gxurl;
        this.gxcontent = gxcontent;
    }

    public UpdateBean() {
    }
}
