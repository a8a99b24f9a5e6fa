/*
 * Groups three lists of articles, zbdata, ygdata and ggdata, that share one entry type, ZcBean.
 * Each entry stores an encrypted title and detail address and decrypts both on read. Any failure
 * is logged through LogUtils.debug and returns an empty string.
 */
package com.torvanex.jingyeunion.bean;

import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.LogUtils;

import java.util.List;

public class ZcInfoBean {
    private List<ZcBean> zbdata;

    private List<ZcBean> ygdata;

    private List<ZcBean> ggdata;

    public List<ZcBean> getGgdata() {
        return ggdata;
    }

    public List<ZcBean> getYgdata() {
        return ygdata;
    }

    public List<ZcBean> getZbdata() {
        return zbdata;
    }

    public void setGgdata(List<ZcBean> ggdata) {
        this.ggdata = ggdata;
    }

    public void setYgdata(List<ZcBean> ygdata) {
        this.ygdata = ygdata;
    }

    public void setZbdata(List<ZcBean> zbdata) {
        this.zbdata = zbdata;
    }

    public ZcInfoBean(List<ZcBean> zbdata, List<ZcBean> ygdata, List<ZcBean> ggdata) {
        this.zbdata = zbdata;
        this.ygdata = ygdata;
        this.ggdata = ggdata;
    }

    public ZcInfoBean() {
    }

    /**
     * Non-static inner class, so entries are created through a ZcInfoBean instance; the same type
     * serves all three lists.
     */
    public class ZcBean {
        private String title;//文章标题（加密）
        private String xqurl;//详情网址（加密）

        public String getTitle() {
            try {
                return DesCipher.decrypt(title);
            } catch (Exception e) {
                LogUtils.debug(e.toString());
                return "";
            }
        }

        /**
         * Decrypted separately from the title, so one can fail and come back empty while the other
         * still reads.
         */
        public String getXqurl() {
            try {
                return DesCipher.decrypt(xqurl);
            } catch (Exception e) {
                LogUtils.debug(e.toString());
                return "";
            }
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setXqurl(String xqurl) {
            this.xqurl = xqurl;
        }

        /**
         * Both arguments are expected in encrypted form, matching what the getters decrypt.
         */
        public ZcBean(String title, String xqurl) {
            this.title = title;
            this.xqurl = xqurl;
        }

        public ZcBean() {
        }
    }
}
