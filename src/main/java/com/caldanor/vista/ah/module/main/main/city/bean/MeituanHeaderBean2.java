/*
 * Header entry of the indexed city list that holds parallel lists of names and codes, where
 * position i in one list matches position i in the other. Like MeituanHeaderBean, it supplies its
 * index-bar and suspension tags directly and opts out of pinyin conversion.
 */
package com.caldanor.vista.ah.module.main.main.city.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * 城市列表头部（热门省份），名称与编码一一对应
 */
public class MeituanHeaderBean2 extends BaseIndexPinyinBean {

    private List<String> cityList;
    /**
     * Must be at least as long as cityList for every name to get a code; CommonAdapter2 passes a
     * null code for any name past its end.
     */
    private List<String> codeList;
    //悬停ItemDecoration显示的Tag
    private String suspensionTag;

    public MeituanHeaderBean2(List<String> cityList, List<String> codeList, String suspensionTag, String indexBarTag) {
        this.cityList = cityList;
        this.codeList = codeList;
        this.suspensionTag = suspensionTag;
        this.setBaseIndexTag(indexBarTag);
    }

    public List<String> getCityList() {
        return cityList;
    }

    public List<String> getCodeList() {
        return codeList;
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
        return suspensionTag;
    }
}
