/*
 * City list entry for the pinyin-indexed list. It stores a region's name, short name, code, level
 * and parent. It hands the name to BaseIndexPinyinBean through getTarget, so the library can
 * derive the pinyin used for sorting and section letters.
 */
package com.caldanor.vista.ah.module.main.main.city.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * 城市列表项，按城市名的拼音排序和分组
 */
public class MeiTuanBean extends BaseIndexPinyinBean {

    private String city;
    private String regShortame;
    private String regCode;
    private String regLevel;
    private String regParent;

    public MeiTuanBean() {
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegShortame() {
        return regShortame;
    }

    public void setRegShortame(String regShortame) {
        this.regShortame = regShortame;
    }

    public String getRegCode() {
        return regCode;
    }

    public void setRegCode(String regCode) {
        this.regCode = regCode;
    }

    public String getRegLevel() {
        return regLevel;
    }

    public void setRegLevel(String regLevel) {
        this.regLevel = regLevel;
    }

    public String getRegParent() {
        return regParent;
    }

    public void setRegParent(String regParent) {
        this.regParent = regParent;
    }

    @Override
    public String getTarget() {
        // The same city string drives sorting here and display in MeituanAdapter, which drops one
        // leading 'c'. A 'c' prefix therefore affects ordering but is not shown.
        return city;
    }
}
