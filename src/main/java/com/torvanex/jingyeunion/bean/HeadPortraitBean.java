/*
 * Avatar choice entry with an index, an image path and a selection flag; all three are stored and
 * returned without change.
 */
package com.torvanex.jingyeunion.bean;

public class HeadPortraitBean {

    /**
     * 用户头像序号
     */

    private String txxh;
    /**
     * 用户头像地址
     */
    private String imgPath;

    /**
     * 是否被选择
     */
    private boolean isSelect;

    public HeadPortraitBean() {
    }

    public HeadPortraitBean(String txxh, String imgPath, boolean isSelect) {
        this.txxh = txxh;
        this.imgPath = imgPath;
        this.isSelect = isSelect;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getTxxh() {
        return txxh;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * Because the boolean field is named isSelect, the accessor pair is isSelect and setSelect,
     * and the assignment needs no this qualifier since the parameter is named select.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTxxh(String txxh) {
        this.txxh = txxh;
    }
}
