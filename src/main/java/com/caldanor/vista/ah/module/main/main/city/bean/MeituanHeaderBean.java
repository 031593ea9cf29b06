/*
 * Header entry of the indexed city list that holds a list of city names. The constructor sets the
 * index-bar tag directly, and isNeedToPinyin returns false, so the library uses that tag instead
 * of converting a name; getTarget has nothing to convert.
 */
package com.caldanor.vista.ah.module.main.main.city.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;

/**
 * 城市列表头部（热门城市）
 */
public class MeituanHeaderBean extends BaseIndexPinyinBean {

    private ArrayList<String> cityList;
    //悬停ItemDecoration显示的Tag
    private String suspensionTag;

    public MeituanHeaderBean(ArrayList<String> cityList, String suspensionTag, String indexBarTag) {
        this.cityList = cityList;
        this.suspensionTag = suspensionTag;
        this.setBaseIndexTag(indexBarTag);
    }

    public ArrayList<String> getCityList() {
        return cityList;
    }

    @Override
    public String getTarget() {
        return null;
    }

    @Override
    public boolean isNeedToPinyin() {
        return false;
    }

    @Override
    public String getSuspensionTag() {
        // The sticky header text comes from the constructor argument, independent of the index-bar
        // tag.
        return suspensionTag;
    }
}
