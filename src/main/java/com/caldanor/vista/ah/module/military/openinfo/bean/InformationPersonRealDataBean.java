/*
 * Holds one parsed reply for a staff list. The reply has a status code and a message, and a data
 * block with a total count and a list of person rows. Each level is a plain bean with getters and
 * setters and no logic of its own, so whoever fills it decides what is null and what is set. Every
 * person attribute is kept as the text it arrived as, including dates and status, so any parsing
 * or mapping is left to the code that reads the rows.
 */
package com.caldanor.vista.ah.module.military.openinfo.bean;

import java.util.List;

/**
 * 人员信息（military/getInfoList type=staff）
 */
public class InformationPersonRealDataBean {
    /**
     * Status and message of the reply; a String like the rest, so checking for success means
     * comparing text, not numbers.
     */
    private String code;
    private String msg;
    /**
     * Null until setData is called; readers must check it before reaching totalCount or rows.
     */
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

    /**
     * Payload of the reply: a count and the rows that go with it.
     */
    public static class DataBean {
        /**
         * A primitive int, so it reads 0 rather than null when never set. It is a separate field
         * from rows, and nothing here ties it to rows.size().
         */
        private int totalCount;
        /**
         * Null until set; an empty list and a null list are different states to the caller.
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
         * One person entry, with every attribute held as a String.
         */
        public static class RowsBean {
            private String id;
            private String name;
            private String sex;
            private String deptAndDuty;
            private String level;
            /**
             * Kept as raw text with no date parsing, so its format is whatever the reply supplied.
             */
            private String entryTime;
            private String workingStatus;
            private String note;
            /**
             * The code and the display name of the organ are held side by side; code that needs
             * the name does not have to look it up.
             */
            private String organCode;
            private String organName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getDeptAndDuty() {
                return deptAndDuty;
            }

            public void setDeptAndDuty(String deptAndDuty) {
                this.deptAndDuty = deptAndDuty;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getEntryTime() {
                return entryTime;
            }

            public void setEntryTime(String entryTime) {
                this.entryTime = entryTime;
            }

            public String getWorkingStatus() {
                return workingStatus;
            }

            public void setWorkingStatus(String workingStatus) {
                this.workingStatus = workingStatus;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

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
        }
    }
}
