/*
 * Carries a title, a url and a list of description strings. They are set all at once by the
 * three-argument constructor, or one at a time through the no-argument constructor and the
 * setters.
 */
package com.torvanex.jingyeunion.bean;

import java.util.ArrayList;

/**
 * Plain holder; unlike most beans here, no field is decrypted.
 */
public class JyHistoryUrlBean {
    private String title;
    private String url;
    private ArrayList<String> descList;

    /**
     * descList is kept by reference, so changes the caller makes to that list afterwards show
     * through getDescList.
     */
    public JyHistoryUrlBean(String title, String url, ArrayList<String> descList) {
        this.title = title;
        this.url = url;
        this.descList = descList;
    }

    public ArrayList<String> getDescList() {
        return descList;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setDescList(ArrayList<String> descList) {
        this.descList = descList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public JyHistoryUrlBean() {
    }
}
