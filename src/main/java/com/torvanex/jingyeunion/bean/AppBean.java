/*
 * Application entry that implements Serializable and can nest further entries in childs, forming a
 * tree; each field is stored and returned unchanged. Four constructors fill progressively more
 * fields, and any field they skip keeps its Java default.
 */
package com.torvanex.jingyeunion.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 应用
 */
public class AppBean implements Serializable {

    private String appIcon;
    private String yyid;
    private String appName;
    private String appSort;
    private String messageNum;
    /**
     * Primitive int, so it reads 0 when no constructor or setter has set it.
     */
    private int appGrade;
    /**
     * The initializer gives false, and only the full constructor or setSelect can change it.
     */
    private boolean select = false;
    /**
     * Declared as List, so Java serialization of an AppBean succeeds only if the list actually
     * assigned, and every AppBean in it, is serializable; it stays null unless the full
     * constructor or setChilds supplies it.
     */
    private List<AppBean> childs;

    public AppBean() {
    }

    public AppBean(String yyid) {
        this.yyid = yyid;
    }

    public AppBean(String appIcon, String yyid, String appName) {
        this.appIcon = appIcon;
        this.yyid = yyid;
        this.appName = appName;
    }

    public AppBean(String appIcon, String yyid, String appName, String appSort, String messageNum, int appGrade, boolean select, List<AppBean> childs) {
        this.appIcon = appIcon;
        this.yyid = yyid;
        this.appName = appName;
        this.appSort = appSort;
        this.messageNum = messageNum;
        this.appGrade = appGrade;
        this.select = select;
        this.childs = childs;
    }

    public int getAppGrade() {
        return appGrade;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppSort() {
        return appSort;
    }

    public List<AppBean> getChilds() {
        return childs;
    }

    public String getMessageNum() {
        return messageNum;
    }

    public String getYyid() {
        return yyid;
    }

    public boolean isSelect() {
        return select;
    }

    public void setAppGrade(int appGrade) {
        this.appGrade = appGrade;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppSort(String appSort) {
        this.appSort = appSort;
    }

    public void setChilds(List<AppBean> childs) {
        this.childs = childs;
    }

    public void setMessageNum(String messageNum) {
        this.messageNum = messageNum;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setYyid(String yyid) {
        this.yyid = yyid;
    }
}
