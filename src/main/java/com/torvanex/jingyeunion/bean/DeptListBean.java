/*
 * Wraps a list of DeptBean; the same list reference is stored and returned, so changes made
 * through either side show in both.
 */
package com.torvanex.jingyeunion.bean;

import java.util.List;

public class DeptListBean {
    private List<DeptBean> deptdata;

    public DeptListBean() {
    }

    public DeptListBean(List<DeptBean> deptdata) {
        this.deptdata = deptdata;
    }

    public List<DeptBean> getDeptdata() {
        return deptdata;
    }

    public void setDeptdata(List<DeptBean> deptdata) {
        this.deptdata = deptdata;
    }

}
