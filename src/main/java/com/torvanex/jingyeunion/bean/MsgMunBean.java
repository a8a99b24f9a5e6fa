/*
 * Wraps a single string, mesn, which is stored and returned unchanged with no decoding.
 */
package com.torvanex.jingyeunion.bean;

public class MsgMunBean {

    private String mesn;

    public MsgMunBean() {
    }

    public String getMesn() {
        return mesn;
    }

    public void setMesn(String mesn) {
        this.mesn = mesn;
    }

    public MsgMunBean(String mesn) {
        this.mesn = mesn;
    }
}
