/*
 * Feedback entry with an id, text, time, reply text, reply time and a list of attached images held
 * in the inner FeedbackImgBean class. The two text fields and each image's tuurl are stored as
 * received and decrypted only on read through DesCipher.decrypt; when that throws, the error
 * string goes to LogUtils.debug and an empty string is returned, so these getters never hand back
 * the raw stored value. Ids and times are returned unchanged.
 */
package com.torvanex.jingyeunion.bean;

import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.LogUtils;

import java.util.List;

public class FeedbackBean {

    private String fkid;
    private String fkinfo;
    private String fktime;
    private String hfinfo;
    private String hftime;
    private List<FeedbackImgBean> fktudata;

    public FeedbackBean() {
    }

    public FeedbackBean(String fkid, String fkinfo, String fktime, String hfinfo, String hftime, List<FeedbackImgBean> fktudata) {
        this.fkid = fkid;
        this.fkinfo = fkinfo;
        this.fktime = fktime;
        this.hfinfo = hfinfo;
        this.hftime = hftime;
        this.fktudata = fktudata;
    }

    public String getFkid() {
        return fkid;
    }

    /**
     * Unlike AccountBindBean.getBdzh, a failure yields an empty string rather than the stored
     * value, so an empty result may mean either empty text or a failed decryption.
     */
    public String getFkinfo() {
        try {
            return DesCipher.decrypt(fkinfo);
        } catch (Exception e) {
            LogUtils.debug(e.toString());

            return "";
        }
    }

    public String getFktime() {
        return fktime;
    }

    public List<FeedbackImgBean> getFktudata() {
        return fktudata;
    }

    public String getHfinfo() {
        try {
            return DesCipher.decrypt(hfinfo);
        } catch (Exception e) {
            LogUtils.debug(e.toString());
            return "";
        }
    }

    public String getHftime() {
        return hftime;
    }

    public void setFkid(String fkid) {
        this.fkid = fkid;
    }

    public void setFkinfo(String fkinfo) {
        this.fkinfo = fkinfo;
    }

    public void setFktime(String fktime) {
        this.fktime = fktime;
    }

    public void setFktudata(List<FeedbackImgBean> fktudata) {
        this.fktudata = fktudata;
    }

    public void setHfinfo(String hfinfo) {
        this.hfinfo = hfinfo;
    }

    public void setHftime(String hftime) {
        this.hftime = hftime;
    }

    /**
     * Non-static inner class: each instance is tied to an enclosing FeedbackBean, so it can only
     * be created through one, as in feedback.new FeedbackImgBean(name, url).
     */
    public class FeedbackImgBean {

        private String tuname;
        private String tuurl;

        public FeedbackImgBean() {
        }

        public FeedbackImgBean(String tuname, String tuurl) {
            this.tuname = tuname;
            this.tuurl = tuurl;
        }

        public String getTuname() {
            return tuname;
        }

        public String getTuurl() {
            try {
                return DesCipher.decrypt(tuurl);
            } catch (Exception e) {
                LogUtils.debug(e.toString());
                return "";
            }
        }

        public void setTuname(String tuname) {
            this.tuname = tuname;
        }

        public void setTuurl(String tuurl) {
            this.tuurl = tuurl;
        }
    }
}
