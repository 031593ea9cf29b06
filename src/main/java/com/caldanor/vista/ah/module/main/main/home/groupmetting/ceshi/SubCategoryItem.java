/*
 * Second-level category: its own subId, the categoryId of its parent, a display name and a checked
 * marker.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting.ceshi;

/**
 * 二级分类（测试页）
 */
public class SubCategoryItem {
    private String subId;
    /**
     * Links back to a DataItem by id only; nothing here keeps it consistent with that item's
     * subCategory list.
     */
    private String categoryId;
    private String subCategoryName;
    /**
     * The same string marker as DataItem, starting at "NO".
     */
    private String isChecked = "NO";

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }
}
