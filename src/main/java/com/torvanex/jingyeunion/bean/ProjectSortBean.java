/*
 * Wraps one encoded string, leixing, which getLeixing decodes on each call. If DesCipher.decrypt
 * throws, the exception text is logged via LogUtils.debug and an empty string is returned.
 */
package com.torvanex.jingyeunion.bean;

import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.LogUtils;

public class ProjectSortBean {
    /**
     * leixing : 项目类型
     */
    private String leixing;

    public ProjectSortBean() {
    }

    public String getLeixing() {
        try {
            return DesCipher.decrypt(leixing);
        }catch (Exception e){
            LogUtils.debug(e.toString());
        }
        return "";
    }

    public void setLeixing(String leixing) {
        this.leixing = leixing;
    }

    public ProjectSortBean(String leixing) {
        this.leixing = leixing;
    }
}
