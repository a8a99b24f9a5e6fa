/*
 * Holds one recruitment listing payload: a detail address, the job entries, the system names and
 * the post types, each reached through plain getters and setters. Fields marked as encrypted are
 * kept in stored form and only passed through DesCipher.decrypt when read. So getXqurl and
 * SystemBean.getSystemname return plaintext, while the setters and constructors take ciphertext.
 */
package com.torvanex.jingyeunion.bean;

import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.LogUtils;

import java.util.List;

public class RecruitmentListBean {
    private String xqurl;//招聘信息详情网址（加密）

    private List<RecruitmentBean> zpdata;//招聘信息显示列表

    private List<SystemBean> xtdata;//所有系统名称

    private List<PostBean> gwtypedata;//岗位类型列表

    public List<PostBean> getGwtypedata() {
        return gwtypedata;
    }

    /**
     * Any Exception from decryption is logged through LogUtils.debug and turned into an empty
     * string, so a caller cannot tell a failed decrypt from an empty value.
     */
    public String getXqurl() {
        try {
            return DesCipher.decrypt(xqurl);
        } catch (Exception e) {
            LogUtils.debug(e.toString());
            return "";
        }
    }

    public List<SystemBean> getXtdata() {
        return xtdata;
    }

    public List<RecruitmentBean> getZpdata() {
        return zpdata;
    }

    public void setGwtypedata(List<PostBean> gwtypedata) {
        this.gwtypedata = gwtypedata;
    }

    public void setXqurl(String xqurl) {
        this.xqurl = xqurl;
    }

    public void setXtdata(List<SystemBean> xtdata) {
        this.xtdata = xtdata;
    }

    public void setZpdata(List<RecruitmentBean> zpdata) {
        this.zpdata = zpdata;
    }

    public RecruitmentListBean(String xqurl, List<RecruitmentBean> zpdata, List<SystemBean> xtdata, List<PostBean> gwtypedata) {
        this.xqurl = xqurl;
        this.zpdata = zpdata;
        this.xtdata = xtdata;
        this.gwtypedata = gwtypedata;
    }

    public RecruitmentListBean() {
    }

    /**
     * Non-static inner class, so creating a SystemBean needs an enclosing RecruitmentListBean
     * instance.
     */
    public class SystemBean {
        private String systemname;//系统名称（加密）

        public String getSystemname() {
            try {
                return DesCipher.decrypt(systemname);
            } catch (Exception e) {
                LogUtils.debug(e.toString());
                return "";
            }
        }

        public void setSystemname(String systemname) {
            this.systemname = systemname;
        }

        public SystemBean(String systemname) {
            this.systemname = systemname;
        }

        public SystemBean() {
        }
    }
}
