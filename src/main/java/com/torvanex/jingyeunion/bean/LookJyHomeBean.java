/*
 * Holds seven encoded strings, mk0 through mk6, and a list of ImgDataBean entries. The seven
 * getters share one pattern: each calls DesCipher.decrypt on its field at every read, logs any
 * exception through LogUtils.debug and then returns an empty string. The kjydata list is returned
 * as stored, and its ImgDataBean elements decode their own fields. On failure those elements fall
 * back to the raw stored value instead of an empty string, so the two levels report a bad value
 * differently.
 */
package com.torvanex.jingyeunion.bean;

import com.torvanex.jingyeunion.utils.DesCipher;
import com.torvanex.jingyeunion.utils.LogUtils;

import java.util.List;

public class LookJyHomeBean {

    private String mk0;
    private String mk1;
    private String mk2;
    private String mk3;
    private String mk4;
    private String mk5;
    private String mk6;
    private List<ImgDataBean> kjydata;

    public LookJyHomeBean() {
    }

    public List<ImgDataBean> getKjydata() {
        return kjydata;
    }

    /**
     * The decoded result is not cached, so every call repeats the decoding work; the other six mk
     * getters behave the same way.
     */
    public String getMk0() {
        try {
            return DesCipher.decrypt(mk0);
        }catch (Exception e){
            LogUtils.debug(e.toString());
        }
        return "";
    }

    public String getMk1() {
        try {
            return DesCipher.decrypt(mk1);
        }catch (Exception e){
            LogUtils.debug(e.toString());
        }
        return "";
    }

    public String getMk2() {
        try {
            return DesCipher.decrypt(mk2);
        }catch (Exception e){
            LogUtils.debug(e.toString());
        }
        return "";
    }

    public String getMk3() {
        try {
            return DesCipher.decrypt(mk3);
        }catch (Exception e){
            LogUtils.debug(e.toString());
        }
        return "";
    }

    public String getMk4() {
        try {
            return DesCipher.decrypt(mk4);
        }catch (Exception e){
            LogUtils.debug(e.toString());
        }
        return "";
    }

    public String getMk5() {
        try {
            return DesCipher.decrypt(mk5);
        }catch (Exception e){
            LogUtils.debug(e.toString());
        }
        return "";
    }

    public String getMk6() {
        try {
            return DesCipher.decrypt(mk6);
        }catch (Exception e){
            LogUtils.debug(e.toString());
        }
        return "";
    }


    public void setKjydata(List<ImgDataBean> kjydata) {
        this.kjydata = kjydata;
    }

    public void setMk0(String mk0) {
        this.mk0 = mk0;
    }

    public void setMk1(String mk1) {
        this.mk1 = mk1;
    }

    public void setMk2(String mk2) {
        this.mk2 = mk2;
    }

    public void setMk3(String mk3) {
        this.mk3 = mk3;
    }

    public void setMk4(String mk4) {
        this.mk4 = mk4;
    }

    public void setMk5(String mk5) {
        this.mk5 = mk5;
    }

    public void setMk6(String mk6) {
        this.mk6 = mk6;
    }

    /**
     * Arguments map in order to mk0 through mk6 and then kjydata. The mk values are expected in
     * encoded form, since the getters decode them.
     */
    public LookJyHomeBean(String mk0, String mk1, String mk2, String mk3, String mk4, String mk5, String mk6, List<ImgDataBean> kjydata) {
        this.mk0 = mk0;
        this.mk1 = mk1;
        this.mk2 = mk2;
        this.mk3 = mk3;
        this.mk4 = mk4;
        this.mk5 = mk5;
        this.mk6 = mk6;
        this.kjydata = kjydata;
    }
}
