/*
 * Holds ten string fields for one record, six of them encoded. getWorkask, getGangweiname,
 * getEduask, getTsyqone, getTsyqtwo and getGwxqmsg call DesCipher.decrypt on every read. When it
 * throws, they log through LogUtils.debug and return an empty string. fid, sexask, pernum and
 * gwtype are returned exactly as stored.
 */
package com.torvanex.jingyeunion.bean;

import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.LogUtils;

public class RecruitmentBean {

    private String workask;
    private String fid;
    private String gangweiname;
    private String eduask;
    private String sexask;
    /**
     * Kept as a String and never parsed here, so any numeric check or conversion is up to the
     * caller.
     */
    private String pernum;
    private String tsyqone;
    private String tsyqtwo;
    private String gwtype;
    private String gwxqmsg;

    public RecruitmentBean() {
    }

    public String getEduask() {
        try {
            return DesCipher.decrypt(eduask);
        }catch (Exception e){
            LogUtils.debug(e.toString());
        }
        return "";
    }

    public String getFid() {
        return fid;
    }

    public String getGangweiname() {
        try {
            return DesCipher.decrypt(gangweiname);
        }catch (Exception e){
            LogUtils.debug(e.toString());
        }
        return "";
    }

    /**
     * Returned undecoded, whereas PostBean.getGwtype decodes a field of the same name, so the two
     * getters can give different forms for the same stored text.
     */
    public String getGwtype() {
        return gwtype;
    }

    public String getGwxqmsg() {
        try {
            return DesCipher.decrypt(gwxqmsg);
        }catch (Exception e){
            LogUtils.debug(e.toString());
        }
        return "";
    }

    public String getPernum() {
        return pernum;
    }

    public String getSexask() {
        return sexask;
    }

    public String getTsyqone() {
        try {
            return DesCipher.decrypt(tsyqone);
        }catch (Exception e){
            LogUtils.debug(e.toString());
        }
        return "";
    }

    public String getTsyqtwo() {
        try {
            return DesCipher.decrypt(tsyqtwo);
        }catch (Exception e){
            LogUtils.debug(e.toString());
        }
        return "";
    }

    public String getWorkask() {
        try {
            return DesCipher.decrypt(workask);
        }catch (Exception e){
            LogUtils.debug(e.toString());
        }
        return "";
    }

    public void setEduask(String eduask) {
        this.eduask = eduask;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setGangweiname(String gangweiname) {
        this.gangweiname = gangweiname;
    }

    public void setGwtype(String gwtype) {
        this.gwtype = gwtype;
    }

    public void setGwxqmsg(String gwxqmsg) {
        this.gwxqmsg = gwxqmsg;
    }

    public void setPernum(String pernum) {
        this.pernum = pernum;
    }

    public void setSexask(String sexask) {
        this.sexask = sexask;
    }

    public void setTsyqone(String tsyqone) {
        this.tsyqone = tsyqone;
    }

    public void setTsyqtwo(String tsyqtwo) {
        this.tsyqtwo = tsyqtwo;
    }

    public void setWorkask(String workask) {
        this.workask = workask;
    }

    /**
     * Takes ten String arguments in the order workask, fid, gangweiname, eduask, sexask, pernum,
     * tsyqone, tsyqtwo, gwtype, gwxqmsg. Since all share one type, a swapped pair compiles
     * silently. The six decoded fields must be passed in encoded form.
     */
    public RecruitmentBean(String workask, String fid, String gangweiname, String eduask, String sexask, String pernum, String tsyqone, String tsyqtwo, String gwtype, String gwxqmsg) {
        this.workask = workask;
        this.fid = fid;
        this.gangweiname = gangweiname;
        this.eduask = eduask;
        this.sexask = sexask;
        this.pernum = pernum;
        this.tsyqone = tsyqone;
        this.tsyqtwo = tsyqtwo;
        this.gwtype = gwtype;
        this.gwxqmsg = gwxqmsg;
    }

}
