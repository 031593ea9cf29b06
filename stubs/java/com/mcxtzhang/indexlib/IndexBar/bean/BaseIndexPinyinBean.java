// Stand-in for SuspensionIndexBar (not served): a row whose index letter comes from the pinyin of getTarget().
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean extends BaseIndexBean {
    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /** False for fixed rows (headers) that keep the tag they set themselves and stay in front. */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** The text whose pinyin gives the index letter, e.g. a city or person name. */
    public abstract String getTarget();
}
