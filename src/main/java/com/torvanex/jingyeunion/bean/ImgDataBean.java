/*
 * One class serves both as an outer record and as the element type of its two lists, so a whole
 * nested payload maps onto ImgDataBean objects. As an outer record it holds code, msg and a nested
 * data object of the same type. Five getters decode through DesCipher.decrypt on every call:
 * jieshao, spurl, title, tupian and xiaotu. When decoding throws, they print the stack trace and
 * return the stored value unchanged rather than an empty string. getNoDeTitle and getNoDeTupian
 * give the stored title and tupian with no decoding at all.
 */
package com.torvanex.jingyeunion.bean;

import com.torvanex.jingyeunion.utils.DesCipher;

import java.util.ArrayList;

public class ImgDataBean {
    /**
     * 轮播图
     */
    private String tupian;
    private String title;
    private String spurl;
    /**
     * This field has the enclosing type, so an outer object reaches its payload through getData().
     * That payload may itself carry kjydata or kjyrydata lists.
     */
    private ImgDataBean data;
    private String msg;
    private String code;
    private ArrayList<ImgDataBean> kjydata;
    private ArrayList<ImgDataBean> kjyrydata;
    /**
     * These three fields are public, so reading xiaotu or jieshao directly skips the decoding done
     * by getXiaotu and getJieshao. shutu reads false when never set.
     */
    public String xiaotu;
    public String jieshao;
    public boolean shutu;
    public ImgDataBean() {
    }


    public String getCode() {
        return code;
    }

    public ImgDataBean getData() {
        return data;
    }

    public String getJieshao() {
        try {
            return DesCipher.decrypt(jieshao);
        }catch (Exception e){
            e.printStackTrace();
            return jieshao;
        }
    }

    public ArrayList<ImgDataBean> getKjydata() {
        return kjydata;
    }

    public ArrayList<ImgDataBean> getKjyrydata() {
        return kjyrydata;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns title exactly as stored; getTitle gives the decoded form.
     */
    public String getNoDeTitle() {
        return title;
    }

    public String getNoDeTupian() {
        return tupian;
    }

    public String getSpurl() {
        try {
            return DesCipher.decrypt(spurl);
        }catch (Exception e){
            e.printStackTrace();
            return spurl;
        }
    }

    public String getTitle() {
        try {
            return DesCipher.decrypt(title);
        }catch (Exception e){
            e.printStackTrace();
            return title;
        }
    }

    public String getTupian() {
        try {
            return DesCipher.decrypt(tupian);
        }catch (Exception e){
            e.printStackTrace();
            return tupian;
        }
    }

    public String getXiaotu() {
        try {
            return DesCipher.decrypt(xiaotu);
        }catch (Exception e){
            e.printStackTrace();
            return xiaotu;
        }
    }

    public boolean isShutu() {
        return shutu;
    }


    public void setCode(String code) {
        this.code = code;
    }

    public void setData(ImgDataBean data) {
        this.data = data;
    }

    public void setJieshao(String jieshao) {
        this.jieshao = jieshao;
    }

    public void setKjydata(ArrayList<ImgDataBean> kjydata) {
        this.kjydata = kjydata;
    }

    public void setKjyrydata(ArrayList<ImgDataBean> kjyrydata) {
        this.kjyrydata = kjyrydata;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setShutu(boolean shutu) {
        this.shutu = shutu;
    }

    public void setSpurl(String spurl) {
        this.spurl = spurl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTupian(String tupian) {
        this.tupian = tupian;
    }

    public void setXiaotu(String xiaotu) {
        this.xiaotu = xiaotu;
    }

    /**
     * Leaves spurl, jieshao, data, msg, code and both lists null, and shutu false.
     */
    public ImgDataBean(String tupian, String xiaotu, String title) {
        this.tupian = tupian;
        this.xiaotu = xiaotu;
        this.title = title;
    }

    /**
     * Sets seven fields but not xiaotu, jieshao or kjyrydata, which stay null; shutu stays false.
     */
    public ImgDataBean(String tupian, String title, String spurl, ImgDataBean data, String msg, String code, ArrayList<ImgDataBean> kjydata) {
        this.tupian = tupian;
        this.title = title;
        this.spurl = spurl;
        this.data = data;
        this.msg = msg;
        this.code = code;
        this.kjydata = kjydata;
    }
}
