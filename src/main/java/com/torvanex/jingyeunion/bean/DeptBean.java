/*
 * Holds one string value, fdeptname, with no transformation on get or set; it is null until set.
 */
package com.torvanex.jingyeunion.bean;

public class DeptBean {

    private String fdeptname;

    public DeptBean() {
    }

    public DeptBean(String fdeptname) {
        this.fdeptname = fdeptname;
    }

    public String getFdeptname() {
        return fdeptname;
    }

    public void setFdeptname(String fdeptname) {
        this.fdeptname = fdeptname;
    }
}
