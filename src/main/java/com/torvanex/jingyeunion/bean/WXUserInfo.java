/*
 * Holds the user-info response: errcode and errmsg, plus unionid and nickname, all kept as strings
 * with getters only.
 */
package com.torvanex.jingyeunion.bean;

/**
 * 微信 sns/userinfo 接口的返回
 */
public class WXUserInfo {
    private String errcode;
    private String errmsg;
    private String unionid;
    private String nickname;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }
}
