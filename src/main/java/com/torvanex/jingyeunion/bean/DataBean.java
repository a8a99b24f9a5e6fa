/*
 * One carousel item, with public mutable fields for the image address, the title and an int view
 * type chosen by the caller.
 */
package com.torvanex.jingyeunion.bean;

/**
 * 轮播图的一项：图片地址、标题、类型
 */
public class DataBean {
    public String imageUrl;
    public String title;
    public int viewType;

    public DataBean(String imageUrl, String title, int viewType) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
    }
}
