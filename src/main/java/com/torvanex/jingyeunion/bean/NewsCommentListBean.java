/*
 * Wraps one list of NewsCommentBean entries, each a single comment with five string fields. Within
 * a comment, nicheng and plnr are decoded on every read through DesCipher.decrypt. They fall back
 * to an empty string after the exception is logged via LogUtils.debug. xwid, pltime and txxh come
 * back exactly as stored.
 */
package com.torvanex.jingyeunion.bean;

import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.LogUtils;

import java.util.List;

public class NewsCommentListBean {
    private List<NewsCommentBean> xwpjdata;

    public NewsCommentListBean() {
    }

    public List<NewsCommentBean> getXwpjdata() {
        return xwpjdata;
    }

    public void setXwpjdata(List<NewsCommentBean> xwpjdata) {
        this.xwpjdata = xwpjdata;
    }

    public NewsCommentListBean(List<NewsCommentBean> xwpjdata) {
        this.xwpjdata = xwpjdata;
    }

    /**
     * Non-static inner class: every NewsCommentBean holds a reference to an enclosing
     * NewsCommentListBean. Outside code therefore creates one through an outer instance, as in
     * list.new NewsCommentBean().
     */
    public class NewsCommentBean {

        private String xwid;
        private String pltime;
        private String txxh;
        private String plnr;
        private String nicheng;

        public NewsCommentBean() {
        }

        public String getNicheng() {
            try {
                return DesCipher.decrypt(nicheng);
            }catch (Exception e){
                LogUtils.debug(e.toString());
            }
            return "";
        }

        public String getPlnr() {
            try {
                return DesCipher.decrypt(plnr);
            }catch (Exception e){
                LogUtils.debug(e.toString());
            }
            return "";
        }

        public String getPltime() {
            return pltime;
        }

        public String getTxxh() {
            return txxh;
        }

        public String getXwid() {
            return xwid;
        }

        public void setNicheng(String nicheng) {
            this.nicheng = nicheng;
        }

        public void setPlnr(String plnr) {
            this.plnr = plnr;
        }

        public void setPltime(String pltime) {
            this.pltime = pltime;
        }

        public void setTxxh(String txxh) {
            this.txxh = txxh;
        }

        public void setXwid(String xwid) {
            this.xwid = xwid;
        }

        /**
         * Argument order is xwid, pltime, txxh, plnr, nicheng; the last two are expected in
         * encoded form because their getters decode them.
         */
        public NewsCommentBean(String xwid, String pltime, String txxh, String plnr, String nicheng) {
            this.xwid = xwid;
            this.pltime = pltime;
            this.txxh = txxh;
            this.plnr = plnr;
            this.nicheng = nicheng;
        }
    }
}
