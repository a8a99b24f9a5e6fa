/*
 * Holds a single string, dsurl, returned exactly as stored; it is null until set by constructor or
 * setter.
 */
package com.torvanex.jingyeunion.bean;

public class ElectronicUrlBean {

    private String dsurl;

    public ElectronicUrlBean() {

    }

    public ElectronicUrlBean(String dsurl) {
        this.dsurl = dsurl;
    }

    public String getDsurl() {
        return dsurl;
    }

    public void setDsurl(String dsurl) {
        this.dsurl = dsurl;
    }
}
