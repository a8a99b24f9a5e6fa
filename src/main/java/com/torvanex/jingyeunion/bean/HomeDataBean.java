/*
 * Bundles four lists of beans into one object: HomeImageBean, AppBean, ProjectImageBean and
 * ProjectSortBean. The object is filled through either the four-argument constructor or the
 * setters. HomeImageBean, ProjectImageBean and ProjectSortBean decode their own fields on read;
 * nothing is decoded here.
 */
package com.torvanex.jingyeunion.bean;

import java.util.List;

public class HomeDataBean {
    private List<HomeImageBean> rotatu;//轮播图接口
    private List<AppBean> wdyydata;
    private List<ProjectImageBean> anlidata;
    private List<ProjectSortBean> lxdata;

    public HomeDataBean() {
    }

    public List<ProjectImageBean> getAnlidata() {
        return anlidata;
    }

    public List<ProjectSortBean> getLxdata() {
        return lxdata;
    }

    public List<HomeImageBean> getRotatu() {
        return rotatu;
    }

    public List<AppBean> getWdyydata() {
        return wdyydata;
    }

    public void setAnlidata(List<ProjectImageBean> anlidata) {
        this.anlidata = anlidata;
    }

    public void setLxdata(List<ProjectSortBean> lxdata) {
        this.lxdata = lxdata;
    }

    public void setRotatu(List<HomeImageBean> rotatu) {
        this.rotatu = rotatu;
    }

    public void setWdyydata(List<AppBean> wdyydata) {
        this.wdyydata = wdyydata;
    }

    /**
     * Each list is stored by reference, so a null argument leaves its getter returning null, and
     * later changes to a caller's list show through the getter.
     */
    public HomeDataBean(List<HomeImageBean> rotatu, List<AppBean> wdyydata, List<ProjectImageBean> anlidata, List<ProjectSortBean> lxdata) {
        this.rotatu = rotatu;
        this.wdyydata = wdyydata;
        this.anlidata = anlidata;
        this.lxdata = lxdata;
    }
}
