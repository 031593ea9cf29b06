package com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy;

/**
 * 作品类型（搜索页下拉框）：value 为显示名称，code 为类型编码
 */
public class SearchWorkBean {
    private String value;
    private String code;

    public SearchWorkBean() {
    }

    public SearchWorkBean(String value, String code) {
        this.value = value;
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public String getCode() {
        return code;
    }
}
