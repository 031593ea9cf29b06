/*
 * Holds one row of a drop-down filter list: an id, the text shown for the row, and whether the row
 * is checked, all read and written through plain getters and setters.
 */
package com.caldanor.vista.ah.module.main.main.employment.bean;

/**
 * 下拉筛选列表的一行
 */
public class PopUpWindowItemBean {

    private String id;
    private String itemName;
    /**
     * Starts false for a new row; only setCheckedStaus changes it.
     */
    private boolean checkedStaus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public boolean isCheckedStaus() {
        return checkedStaus;
    }

    public void setCheckedStaus(boolean checkedStaus) {
        this.checkedStaus = checkedStaus;
    }
}
