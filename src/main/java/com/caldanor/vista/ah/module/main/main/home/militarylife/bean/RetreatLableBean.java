/*
 * Wraps the label list returned for the advanced-examples tabs. Each label holds display text, a
 * code and a selected flag; the fragment sends the code as tabType and toggles the flag so only
 * one label is selected at a time.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 先进典型分类标签（/application/index/getNewsLabelInfo，unitCode=xjdx）
 */
public class RetreatLableBean {
    private List<LableBean> data;

    public List<LableBean> getData() {
        return data;
    }

    public void setData(List<LableBean> data) {
        this.data = data;
    }

    public static class LableBean {
        /**
         * The JSON key is "name", but the field and getter use the name lable.
         */
        @SerializedName("name")
        private String lable;
        /**
         * Sent as the list fragment's tabType argument when this label is selected.
         */
        private String code;
        /**
         * Set by selectLable so that exactly one label in the list is true.
         */
        private boolean selected;

        /**
         * Builds a label directly, without parsing JSON.
         */
        public LableBean(String lable, String code, boolean selected) {
            this.lable = lable;
            this.code = code;
            this.selected = selected;
        }

        public String getLable() {
            return lable;
        }

        public String getCode() {
            return code;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
