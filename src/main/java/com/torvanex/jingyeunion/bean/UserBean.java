/*
 * Holds a user's profile together with bound platform accounts (PtBean) and users on other devices
 * (DsUserBean). The nickname, WeChat nickname, password, bound account and device user name are
 * stored encrypted and are decrypted only when their getters run. The phone number, last-use time
 * and avatar number are returned as set. Any Exception from decryption is logged through
 * LogUtils.debug and becomes an empty string.
 */
package com.torvanex.jingyeunion.bean;

import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.LogUtils;

import java.util.List;

public class UserBean {
    private String bdzcpt;//绑定政采平台
    private String nicheng;//昵称（加密后内容）
    /**
     * Its getter decrypts this field as well.
     */
    private String wxnicheng;//微信昵称
    private String lasttime;//最后一次使用时间
    private String txxh;//头像序号
    private String utel;//手机号码
    /**
     * Stored encrypted; getUserpass returns the decrypted text, while the setter and constructor
     * keep whatever they are given.
     */
    private String userpass;//用户密码
    /**
     * Both lists stay null until set, and their getters return them without copying.
     */
    private List<DsUserBean> dsuserdata;//多设备用户列表
    private List<PtBean> ptdata;//平台信息

    public String getBdzcpt() {
        return bdzcpt;
    }

    public List<DsUserBean> getDsuserdata() {
        return dsuserdata;
    }

    public String getLasttime() {
        return lasttime;
    }

    /**
     * An empty result means either an empty nickname or a failed decrypt; the two cannot be told
     * apart here.
     */
    public String getNicheng() {
        try {
            return DesCipher.decrypt(nicheng);
        } catch (Exception e) {
            LogUtils.debug(e.toString());
            return "";
        }
    }

    public List<PtBean> getPtdata() {
        return ptdata;
    }

    public String getTxxh() {
        return txxh;
    }

    public String getUserpass() {
        try {
            return DesCipher.decrypt(userpass);
        } catch (Exception e) {
            LogUtils.debug(e.toString());
            return "";
        }
    }

    /**
     * The phone number is returned without any cipher step.
     */
    public String getUtel() {
        return utel;
    }

    public String getWxnicheng() {
        try {
            return DesCipher.decrypt(wxnicheng);
        } catch (Exception e) {
            LogUtils.debug(e.toString());
            return "";
        }
    }

    public void setBdzcpt(String bdzcpt) {
        this.bdzcpt = bdzcpt;
    }

    public void setDsuserdata(List<DsUserBean> dsuserdata) {
        this.dsuserdata = dsuserdata;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public void setNicheng(String nicheng) {
        this.nicheng = nicheng;
    }

    public void setPtdata(List<PtBean> ptdata) {
        this.ptdata = ptdata;
    }

    public void setTxxh(String txxh) {
        this.txxh = txxh;
    }

    public void setUserpass(String userpass) {
        this.userpass = userpass;
    }

    public void setUtel(String utel) {
        this.utel = utel;
    }

    public void setWxnicheng(String wxnicheng) {
        this.wxnicheng = wxnicheng;
    }

    /**
     * Takes every field in stored form, so the encrypted ones must already be ciphertext for their
     * getters to decrypt them.
     */
    public UserBean(String bdzcpt, String nicheng, String wxnicheng, String lasttime, String txxh, String utel, String userpass, List<DsUserBean> dsuserdata, List<PtBean> ptdata) {
        this.bdzcpt = bdzcpt;
        this.nicheng = nicheng;
        this.wxnicheng = wxnicheng;
        this.lasttime = lasttime;
        this.txxh = txxh;
        this.utel = utel;
        this.userpass = userpass;
        this.dsuserdata = dsuserdata;
        this.ptdata = ptdata;
    }

    public UserBean() {
    }

    /**
     * Non-static inner class, created through a UserBean instance; only bdzh is decrypted, and
     * ptflag and ptma are returned as stored.
     */
    public class PtBean {
        private String ptflag;//平台标识
        private String bdzh;//绑定账号（加密）
        private String ptma;//平台方码

        public String getBdzh() {
            try {
                return DesCipher.decrypt(bdzh);
            } catch (Exception e) {
                LogUtils.debug(e.toString());
                return "";
            }
        }

        public String getPtflag() {
            return ptflag;
        }

        public String getPtma() {
            return ptma;
        }

        public void setBdzh(String bdzh) {
            this.bdzh = bdzh;
        }

        public void setPtflag(String ptflag) {
            this.ptflag = ptflag;
        }

        public void setPtma(String ptma) {
            this.ptma = ptma;
        }

        public PtBean(String ptflag, String bdzh, String ptma) {
            this.ptflag = ptflag;
            this.bdzh = bdzh;
            this.ptma = ptma;
        }

        public PtBean() {
        }
    }

    /**
     * One entry per device user; the name is decrypted on read with the same empty-string
     * fallback.
     */
    public class DsUserBean {
        private String username;//用户昵称（加密）

        public String getUsername() {
            try {
                return DesCipher.decrypt(username);
            } catch (Exception e) {
                LogUtils.debug(e.toString());
                return "";
            }
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public DsUserBean(String username) {
            this.username = username;
        }

        public DsUserBean() {
        }
    }
}
