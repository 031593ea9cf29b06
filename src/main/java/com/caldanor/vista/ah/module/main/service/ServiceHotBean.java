/*
 * Three strings (a type label, a description and an image id), each null until set; no logic, and
 * ServiceUsefulBean has the same fields.
 */
package com.caldanor.vista.ah.module.main.service;

public class ServiceHotBean {

    private String typeStr;
    private String dese;
    private String imgId;

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getDese() {
        return dese;
    }

    public void setDese(String dese) {
        this.dese = dese;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }
}
