/*
 * Keeps three strings, zbyg, zbzb and zbgg, and returns each unchanged, with no decoding.
 */
package com.torvanex.jingyeunion.bean;

public class PurchaseUrlBean {

    private String zbyg;
    private String zbzb;
    private String zbgg;

    public PurchaseUrlBean() {
    }

    public String getZbgg() {
        return zbgg;
    }

    public String getZbyg() {
        return zbyg;
    }

    public String getZbzb() {
        return zbzb;
    }

    public void setZbgg(String zbgg) {
        this.zbgg = zbgg;
    }

    public void setZbyg(String zbyg) {
        this.zbyg = zbyg;
    }

    public void setZbzb(String zbzb) {
        this.zbzb = zbzb;
    }

    /**
     * Arguments go to zbyg, zbzb, zbgg in that order; all are String, so a swapped pair still
     * compiles.
     */
    public PurchaseUrlBean(String zbyg, String zbzb, String zbgg) {
        this.zbyg = zbyg;
        this.zbzb = zbzb;
        this.zbgg = zbgg;
    }
}
