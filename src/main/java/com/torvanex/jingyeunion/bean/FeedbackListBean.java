/*
 * Wraps the list of FeedbackBean entries; the list reference is stored and returned as is, with no
 * copy and no null check.
 */
package com.torvanex.jingyeunion.bean;

import java.util.List;

public class FeedbackListBean {
    private List<FeedbackBean> fkdata;

    public FeedbackListBean() {
    }

    public FeedbackListBean(List<FeedbackBean> fkdata) {
        this.fkdata = fkdata;
    }

    public List<FeedbackBean> getFkdata() {
        return fkdata;
    }

    public void setFkdata(List<FeedbackBean> fkdata) {
        this.fkdata = fkdata;
    }
}
