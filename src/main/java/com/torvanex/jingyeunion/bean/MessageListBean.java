/*
 * Holds one page of messages: an int page count, maxid and updown strings, and a list of
 * MessageBean entries. Only MessageBean.getPinfo decodes its field, through DesCipher.decrypt,
 * returning an empty string after a logged exception. Every other value, in both classes, is
 * stored and returned unchanged.
 */
package com.torvanex.jingyeunion.bean;

import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.LogUtils;

import java.util.List;

public class MessageListBean {

    /**
     * An int rather than a String, so a never-set value reads as 0, not null.
     */
    private int pages;
    private String maxid;
    private String updown;
    private List<MessageBean> listinfo;

    public MessageListBean() {
    }

    public List<MessageBean> getListinfo() {
        return listinfo;
    }

    public String getMaxid() {
        return maxid;
    }

    public int getPages() {
        return pages;
    }

    public String getUpdown() {
        return updown;
    }

    public void setListinfo(List<MessageBean> listinfo) {
        this.listinfo = listinfo;
    }

    public void setMaxid(String maxid) {
        this.maxid = maxid;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setUpdown(String updown) {
        this.updown = updown;
    }

    public MessageListBean(int pages, String maxid, String updown, List<MessageBean> listinfo) {
        this.pages = pages;
        this.maxid = maxid;
        this.updown = updown;
        this.listinfo = listinfo;
    }

    /**
     * Declared as a non-static inner class, so each MessageBean is tied to an enclosing
     * MessageListBean instance. Code outside the outer class must create one through an outer
     * instance, as in outer.new MessageBean().
     */
    public class MessageBean {

        private String pid;
        private String pinfo;
        private String ptype;
        private String ptime;
        private String pflag;

        public MessageBean() {
        }

        public String getPflag() {
            return pflag;
        }

        public String getPid() {
            return pid;
        }

        public String getPinfo() {
            try {
                return DesCipher.decrypt(pinfo);
            }catch (Exception e){
                LogUtils.debug(e.toString());
            }
            return "";
        }

        public String getPtime() {
            return ptime;
        }

        public String getPtype() {
            return ptype;
        }

        public void setPflag(String pflag) {
            this.pflag = pflag;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setPinfo(String pinfo) {
            this.pinfo = pinfo;
        }

        public void setPtime(String ptime) {
            this.ptime = ptime;
        }

        public void setPtype(String ptype) {
            this.ptype = ptype;
        }

        /**
         * pinfo should be passed in encoded form because getPinfo decodes it; the other four
         * arguments are read back exactly as given.
         */
        public MessageBean(String pid, String pinfo, String ptype, String ptime, String pflag) {
            this.pid = pid;
            this.pinfo = pinfo;
            this.ptype = ptype;
            this.ptime = ptime;
            this.pflag = pflag;
        }
    }
}
