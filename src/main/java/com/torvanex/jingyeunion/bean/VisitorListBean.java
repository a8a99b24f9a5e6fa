/*
 * Holds a list of visitor appointments. Each VisitorBean has an appointment id, initiator, date,
 * start and end times, gate, head count, claim QR-code address and claim id. Only the QR-code
 * address is stored encrypted and decrypted on read; a failure is logged through LogUtils.debug
 * and gives an empty string. All other values are strings returned exactly as set, with no date or
 * number parsing.
 */
package com.torvanex.jingyeunion.bean;

import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.LogUtils;

import java.util.List;

public class VisitorListBean {
    private List<VisitorBean> fkdata;

    public void setFkdata(List<VisitorBean> fkdata) {
        this.fkdata = fkdata;
    }

    public List<VisitorBean> getFkdata() {
        return fkdata;
    }

    public VisitorListBean(List<VisitorBean> fkdata) {
        this.fkdata = fkdata;
    }

    public VisitorListBean() {
    }

    /**
     * Non-static inner class, so each VisitorBean needs an enclosing VisitorListBean instance to
     * be created.
     */
    public class VisitorBean {
        private String yid;//预约ID
        private String yfr;//预约发起人
        /**
         * The date and times are kept as text, so comparing or sorting them needs parsing by the
         * caller.
         */
        private String riqi;//日期
        private String bdate;//开始时间
        private String edate;//结束时间
        private String mengang;//门岗
        /**
         * Head count is a string, not a number.
         */
        private String renshu;//人数
        private String rltuurl;//认领二维码网址（加密）
        private String rlid;//认领id

        public String getBdate() {
            return bdate;
        }

        public String getEdate() {
            return edate;
        }

        public String getMengang() {
            return mengang;
        }

        public String getRenshu() {
            return renshu;
        }

        public String getRiqi() {
            return riqi;
        }

        public String getRlid() {
            return rlid;
        }

        /**
         * An empty string can mean either no address or a failed decrypt; the caller sees the same
         * value in both cases.
         */
        public String getRltuurl() {
            try {
                return DesCipher.decrypt(rltuurl);
            } catch (Exception e) {
                LogUtils.debug(e.toString());
                return "";
            }
        }

        public String getYfr() {
            return yfr;
        }

        public String getYid() {
            return yid;
        }

        public void setBdate(String bdate) {
            this.bdate = bdate;
        }

        public void setEdate(String edate) {
            this.edate = edate;
        }

        public void setMengang(String mengang) {
            this.mengang = mengang;
        }

        public void setRenshu(String renshu) {
            this.renshu = renshu;
        }

        public void setRiqi(String riqi) {
            this.riqi = riqi;
        }

        public void setRlid(String rlid) {
            this.rlid = rlid;
        }

        public void setRltuurl(String rltuurl) {
            this.rltuurl = rltuurl;
        }

        public void setYfr(String yfr) {
            this.yfr = yfr;
        }

        public void setYid(String yid) {
            this.yid = yid;
        }

        /**
         * Argument order matches the field declarations; rltuurl must be passed encrypted for
         * getRltuurl to decode it.
         */
        public VisitorBean(String yid, String yfr, String riqi, String bdate, String edate, String mengang, String renshu, String rltuurl, String rlid) {
            this.yid = yid;
            this.yfr = yfr;
            this.riqi = riqi;
            this.bdate = bdate;
            this.edate = edate;
            this.mengang = mengang;
            this.renshu = renshu;
            this.rltuurl = rltuurl;
            this.rlid = rlid;
        }

        public VisitorBean() {
        }
    }
}
