/*
 * Holds the token response as strings, including expires_in; it keeps errmsg but has no errcode
 * field, and it exposes getters only.
 */
package com.torvanex.jingyeunion.bean;

/**
 * 微信授权 access_token 接口的返回
 */
public class WXTokenBean {
    private String access_token;
    private String expires_in;
    private String openid;
    private String errmsg;

    public String getAccess_token() {
        return access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public String getOpenid() {
        return openid;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
