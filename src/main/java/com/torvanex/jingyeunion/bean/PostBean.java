/*
 * Wraps one encoded string, gwtype. getGwtype decodes it on each call and returns an empty string,
 * after logging, when decoding throws. RecruitmentBean.getGwtype, by contrast, returns its field
 * undecoded.
 */
package com.torvanex.jingyeunion.bean;

import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.LogUtils;

public class PostBean {

    private String gwtype;

    public PostBean() {
    }

    public String getGwtype() {
        try {
            return DesCipher.decrypt(gwtype);
        }catch (Exception e){
            LogUtils.debug(e.toString());
        }
        return "";
    }

    public void setGwtype(String gwtype) {
        this.gwtype = gwtype;
    }

    public PostBean(String gwtype) {
        this.gwtype = gwtype;
    }
}
