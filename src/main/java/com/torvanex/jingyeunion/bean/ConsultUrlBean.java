/*
 * Holds nine string values, each with a getter and setter that store and return it unchanged; one
 * constructor leaves all nine null and the other takes all nine at once. No getter decrypts,
 * unlike some beans in this package that pass values through DesCipher.
 */
package com.torvanex.jingyeunion.bean;

public class ConsultUrlBean {

    private String zpsy;
    private String zpqb;
    private String zpxq;
    private String wyyp;
    private String xwsy;
    private String xwxq;
    private String xwqb;
    private String jssy;
    private String jsxq;

    public ConsultUrlBean() {
    }

    /**
     * Takes nine String parameters in this fixed order; the getters and setters below are sorted
     * by name rather than in this order, so read this parameter list itself when calling, since a
     * misordered argument still compiles.
     */
    public ConsultUrlBean(String zpsy, String zpqb, String zpxq, String wyyp, String xwsy, String xwxq, String xwqb, String jssy, String jsxq) {
        this.zpsy = zpsy;
        this.zpqb = zpqb;
        this.zpxq = zpxq;
        this.wyyp = wyyp;
        this.xwsy = xwsy;
        this.xwxq = xwxq;
        this.xwqb = xwqb;
        this.jssy = jssy;
        this.jsxq = jsxq;
    }

    public String getJssy() {
        return jssy;
    }

    public String getJsxq() {
        return jsxq;
    }

    public String getWyyp() {
        return wyyp;
    }

    public String getXwqb() {
        return xwqb;
    }

    public String getXwsy() {
        return xwsy;
    }

    public String getXwxq() {
        return xwxq;
    }

    public String getZpqb() {
        return zpqb;
    }

    public String getZpsy() {
        return zpsy;
    }

    public String getZpxq() {
        return zpxq;
    }

    public void setJssy(String jssy) {
        this.jssy = jssy;
    }

    public void setJsxq(String jsxq) {
        this.jsxq = jsxq;
    }

    public void setWyyp(String wyyp) {
        this.wyyp = wyyp;
    }

    public void setXwqb(String xwqb) {
        this.xwqb = xwqb;
    }

    public void setXwsy(String xwsy) {
        this.xwsy = xwsy;
    }

    public void setXwxq(String xwxq) {
        this.xwxq = xwxq;
    }

    public void setZpqb(String zpqb) {
        this.zpqb = zpqb;
    }

    public void setZpsy(String zpsy) {
        this.zpsy = zpsy;
    }

    public void setZpxq(String zpxq) {
        this.zpxq = zpxq;
    }
}
