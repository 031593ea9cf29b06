/*
 * Holds one page of vehicle records. code and msg describe the reply, and data pairs a totalCount
 * with the rows list that MilitaryCarInfoAdapter displays. Each row holds identifiers plus the
 * five fields the adapter binds; id, organCode and note are carried but not shown there.
 */
package com.caldanor.vista.ah.module.military.openinfo.bean;

import java.util.List;

/**
 * 车辆信息（military/getInfoList type=vehicle）
 */
public class InformationCarRealDataBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int, so it reads 0 when never assigned. It is stored apart from rows and nothing
         * keeps it equal to rows.size(); for example, 10 rows with a totalCount of 37 are accepted
         * as they are.
         */
        private int totalCount;
        /**
         * Null until setRows is called, so callers iterating it directly must check first.
         */
        private List<RowsBean> rows;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One vehicle. Every field is a String, so vehicleStatus, for instance, keeps its text
         * exactly as assigned and is shown after passing through TextUtil.isEmptyConvert.
         */
        public static class RowsBean {
            private String id;
            private String vehicleNum;
            private String brand;
            private String model;
            private String vehicleStatus;
            private String organName;
            private String organCode;
            private String note;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getVehicleNum() {
                return vehicleNum;
            }

            public void setVehicleNum(String vehicleNum) {
                this.vehicleNum = vehicleNum;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getVehicleStatus() {
                return vehicleStatus;
            }

            public void setVehicleStatus(String vehicleStatus) {
                this.vehicleStatus = vehicleStatus;
            }

            public String getOrganName() {
                return organName;
            }

            public void setOrganName(String organName) {
                this.organName = organName;
            }

            public String getOrganCode() {
                return organCode;
            }

            public void setOrganCode(String organCode) {
                this.organCode = organCode;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }
        }
    }
}
