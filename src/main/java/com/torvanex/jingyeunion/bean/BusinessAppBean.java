/*
 * Holds an icon resource id and a display name for one app entry on the business page; both are
 * set only by the constructor and read through getters.
 */
package com.torvanex.jingyeunion.bean;

/**
 * 业务页的应用入口：图标和名称
 */
public class BusinessAppBean {
    private int appIcon;
    private String appName;

    public BusinessAppBean(int appIcon, String appName) {
        this.appIcon = appIcon;
        this.appName = appName;
    }

    public int getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }
}
