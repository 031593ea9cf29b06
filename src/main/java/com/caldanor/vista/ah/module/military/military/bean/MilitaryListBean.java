/*
 * Holds a paged list reply for nearby organs: a status code and message wrap DataBean, which pairs
 * a totalCount with a list of rows. Like the detail holder it has no logic, and rows is whatever
 * list the setter received, possibly null, so callers should guard before iterating.
 */
package com.caldanor.vista.ah.module.military.military.bean;

import java.util.List;

/**
 * 附近军休所（military/getOrganList）
 */
public class MilitaryListBean {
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
         * Separate from rows.size(); nothing here keeps the two in step, and it is 0 when never
         * set.
         */
        private int totalCount;
        private List<RowsBean> rows;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Returns the stored list itself, so changes made by the caller alter this bean's rows.
         */
        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One list entry carrying the organ code, name, address and phone plus a distance; all are
         * Strings and null until set.
         */
        public static class RowsBean {
            private String organCode;
            private String organName;
            private String address;
            private String contactNumber;
            /**
             * 距离（公里），服务端提供时显示
             */
            private String distance;

            public String getOrganCode() {
                return organCode;
            }

            public void setOrganCode(String organCode) {
                this.organCode = organCode;
            }

            public String getOrganName() {
                return organName;
            }

            public void setOrganName(String organName) {
                this.organName = organName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getContactNumber() {
                return contactNumber;
            }

            public void setContactNumber(String contactNumber) {
                this.contactNumber = contactNumber;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }
        }
    }
}
