/*
 * Plain holder for one usage-record row: an int id and three strings for the owning module's table
 * name, the value (a duration or a count, kept as text) and the write time, each with an unchecked
 * getter and setter.
 */
package com.caldanor.vista.ah.bean;

/**
 * 使用时长记录的一行（DataBaseCURD.chaXun）：所属模块表名、值（时长或次数）、写入时间
 */
public class UlDataBean {
    private int id;
    private String tableName;
    private String value;
    private String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
