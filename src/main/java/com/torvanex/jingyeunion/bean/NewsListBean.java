/*
 * Pairs an xqurl string with a list of NewsBean entries. getXqurl decodes xqurl on each call and
 * returns an empty string after a logged failure. The list is returned as stored, and its elements
 * decode their own fields.
 */
package com.torvanex.jingyeunion.bean;

import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.LogUtils;

import java.util.List;

public class NewsListBean {

    private String xqurl;
    private List<NewsBean> newsdata;

    public NewsListBean() {
    }

    public List<NewsBean> getNewsdata() {
        return newsdata;
    }

    public String getXqurl() {
        try {
            return DesCipher.decrypt(xqurl);
        }catch (Exception e){
            LogUtils.debug(e.toString());
        }
        return "";
    }

    public void setNewsdata(List<NewsBean> newsdata) {
        this.newsdata = newsdata;
    }

    public void setXqurl(String xqurl) {
        this.xqurl = xqurl;
    }

    public NewsListBean(String xqurl, List<NewsBean> newsdata) {
        this.xqurl = xqurl;
        this.newsdata = newsdata;
    }
}
