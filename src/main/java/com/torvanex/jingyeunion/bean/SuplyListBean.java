/*
 * Wraps a supply listing response: msg and code strings beside a list of SuplyBean entries. Each
 * SuplyBean carries a product name, a province, city and county location, a stock count and size
 * details. It may also hold its own specificationVos list of further SuplyBean objects, so entries
 * can nest to any depth. No field here is decrypted; every value is returned as set.
 */
package com.torvanex.jingyeunion.bean;

import java.util.ArrayList;

public class SuplyListBean {
    private String msg;
    /**
     * code is kept as a String, so a check against a status value has to be a string comparison.
     */
    private String code;
    private ArrayList<SuplyBean> data;


    public SuplyListBean(String msg, String code, ArrayList<SuplyBean> data) {
        this.msg = msg;
        this.code = code;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public ArrayList<SuplyBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(ArrayList<SuplyBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public SuplyListBean() {
    }

    /**
     * Non-static inner class, so each SuplyBean, including nested ones in specificationVos, is
     * created through an enclosing SuplyListBean instance.
     */
    public class SuplyBean {
        private String cpname;//产品名称
        private String czname;
        private String fhtype;
        private String kfname;
        private String length;//长度明细
        private String shengname;//省名称
        private String shiname;//市名称
        /**
         * Public unlike the other fields, and of the same type as its owner, which lets an entry
         * hold child entries; it stays null unless set.
         */
        public ArrayList<SuplyBean> specificationVos;
        /**
         * Stock count is text and must be parsed before any arithmetic.
         */
        private String sycount;//库存数量
        private String xianname;//县名称
        private String zhijing; //直径

        public String getCpname() {
            return cpname;
        }

        public String getCzname() {
            return czname;
        }

        public String getFhtype() {
            return fhtype;
        }

        public String getKfname() {
            return kfname;
        }

        public String getLength() {
            return length;
        }

        public String getShengname() {
            return shengname;
        }

        public String getShiname() {
            return shiname;
        }

        /**
         * Returns the stored list itself, so changes the caller makes to it show up in this entry.
         */
        public ArrayList<SuplyBean> getSpecificationVos() {
            return specificationVos;
        }

        public String getSycount() {
            return sycount;
        }

        public String getXianname() {
            return xianname;
        }

        public String getZhijing() {
            return zhijing;
        }

        public void setCpname(String cpname) {
            this.cpname = cpname;
        }

        public void setCzname(String czname) {
            this.czname = czname;
        }

        public void setFhtype(String fhtype) {
            this.fhtype = fhtype;
        }

        public void setKfname(String kfname) {
            this.kfname = kfname;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public void setShengname(String shengname) {
            this.shengname = shengname;
        }

        public void setShiname(String shiname) {
            this.shiname = shiname;
        }

        public void setSpecificationVos(ArrayList<SuplyBean> specificationVos) {
            this.specificationVos = specificationVos;
        }

        public void setSycount(String sycount) {
            this.sycount = sycount;
        }

        public void setXianname(String xianname) {
            this.xianname = xianname;
        }

        public void setZhijing(String zhijing) {
            this.zhijing = zhijing;
        }

        /**
         * Six-field form; czname, kfname, length, zhijing and specificationVos remain null.
         */
        public SuplyBean(String cpname, String fhtype, String shengname, String shiname, String xianname, String sycount) {
            this.cpname = cpname;
            this.fhtype = fhtype;
            this.shengname = shengname;
            this.shiname = shiname;
            this.xianname = xianname;
            this.sycount = sycount;
        }

        public SuplyBean() {
        }
    }
}
