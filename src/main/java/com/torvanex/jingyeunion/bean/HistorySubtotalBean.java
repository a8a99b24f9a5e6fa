/*
 * Record with a time and two encrypted text fields; gjnr and kcdd are decrypted on every read
 * through DesCipher.decrypt, while gjtime is returned as stored.
 */
package com.torvanex.jingyeunion.bean;

import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.LogUtils;

public class HistorySubtotalBean {

    private String gjtime;
    private String gjnr;
    private String kcdd;

    public HistorySubtotalBean() {
    }

    public HistorySubtotalBean(String gjtime, String gjnr, String kcdd) {
        this.gjtime = gjtime;
        this.gjnr = gjnr;
        this.kcdd = kcdd;
    }

    /**
     * Decryption runs again on each call, with nothing cached; any exception is logged through
     * LogUtils.debug and an empty string is returned instead of the stored text.
     */
    public String getGjnr() {
        try {
            return DesCipher.decrypt(gjnr);
        } catch (Exception e) {
            LogUtils.debug(e.toString());
            return "";
        }
    }

    public String getGjtime() {
        return gjtime;
    }

    public String getKcdd() {
        try {
            return DesCipher.decrypt(kcdd);
        } catch (Exception e) {
            LogUtils.debug(e.toString());
            return "";
        }
    }

    /**
     * Stores the value as given; since getGjnr decrypts on read, a value DesCipher cannot decrypt
     * comes back as an empty string.
     */
    public void setGjnr(String gjnr) {
        this.gjnr = gjnr;
    }

    public void setGjtime(String gjtime) {
        this.gjtime = gjtime;
    }

    public void setKcdd(String kcdd) {
        this.kcdd = kcdd;
    }
}
