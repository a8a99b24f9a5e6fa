/*
 * Holds one product name from the goods-name list, readable through its only getter.
 */
package com.torvanex.jingyeunion.bean;

/**
 * 货源的产品名称（api/findDeliverGoodName 列表的一项）
 */
public class SuplyCpBean {
    private String cpname;//产品名称

    public String getCpname() {
        return cpname;
    }
}
