/*
 * First-level category holding an id, a name, a checked marker and its list of subcategories.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting.ceshi;

import java.util.ArrayList;

/**
 * 一级分类（测试页）
 */
public class DataItem {
    private String categoryId;
    private String categoryName;
    /**
     * The checked state is a string that starts as "NO", so any test must compare text; no other
     * value is defined here.
     */
    private String isChecked = "NO";
    /**
     * Starts as an empty list, but setSubCategory can replace it with null.
     */
    private ArrayList<SubCategoryItem> subCategory = new ArrayList<>();

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public ArrayList<SubCategoryItem> getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(ArrayList<SubCategoryItem> subCategory) {
        this.subCategory = subCategory;
    }
}
