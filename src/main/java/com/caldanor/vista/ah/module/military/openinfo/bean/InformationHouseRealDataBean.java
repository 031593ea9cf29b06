/*
 * Holds one page of building records. code and msg describe the reply, and data pairs a totalCount
 * with a rows list; each row describes one building by location, size, structure, use and
 * ownership. All row fields are Strings, including years, floors, areas, dates and yes-or-no
 * flags, so any sorting, arithmetic or comparison needs parsing by the caller. Each row's fields
 * are a subset of those in InformationOtherBean's building records, so copying a row across leaves
 * the extra fields there unset.
 */
package com.caldanor.vista.ah.module.military.openinfo.bean;

import java.util.List;

/**
 * 用房信息（military/getInfoList type=building）
 */
public class InformationHouseRealDataBean {
    private String code;
    private String msg;
    /**
     * Null until setData is called, so callers must check it before reaching totalCount or rows.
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

    public static class DataBean {
        /**
         * An int that reads 0 when never assigned. It is independent of rows.size(), so a page of
         * 20 rows can report any total.
         */
        private int totalCount;
        /**
         * Null until setRows is called; an empty list and a null list are different states here.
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
         * One building: 21 String fields, each null until assigned.
         */
        public static class RowsBean {
            private String id;
            private String organCode;
            private String organName;
            private String address;
            private String buildingName;
            /**
             * Kept apart from buildingName as its own text; the two are not joined anywhere in
             * this class.
             */
            private String buildingNum;
            /**
             * floorNum and highestFloor are separate values and nothing here compares them, so "5"
             * and "3" can be stored together.
             */
            private String floorNum;
            /**
             * Stored as text with no format or range check.
             */
            private String buildYear;
            /**
             * area and useAreaTotal are separate strings; nothing here relates one to the other.
             */
            private String area;
            private String structure;
            /**
             * isPropertyRight and isTotalUse are Strings rather than booleans, so they hold
             * whatever text was assigned; callers must know the expected values before testing
             * them.
             */
            private String isPropertyRight;
            private String isTotalUse;
            private String useStatus;
            private String highestFloor;
            private String verticalType;
            private String source;
            /**
             * 水电气暖设施状况
             */
            private String sdqnStatus;
            /**
             * 是否实行物业管理
             */
            private String isWy;
            private String useAreaTotal;
            /**
             * Plain text; no date parsing or ordering is done in this class.
             */
            private String lastRepairDate;
            private String note;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getBuildingName() {
                return buildingName;
            }

            public void setBuildingName(String buildingName) {
                this.buildingName = buildingName;
            }

            public String getBuildingNum() {
                return buildingNum;
            }

            public void setBuildingNum(String buildingNum) {
                this.buildingNum = buildingNum;
            }

            public String getFloorNum() {
                return floorNum;
            }

            public void setFloorNum(String floorNum) {
                this.floorNum = floorNum;
            }

            public String getBuildYear() {
                return buildYear;
            }

            public void setBuildYear(String buildYear) {
                this.buildYear = buildYear;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getStructure() {
                return structure;
            }

            public void setStructure(String structure) {
                this.structure = structure;
            }

            public String getIsPropertyRight() {
                return isPropertyRight;
            }

            public void setIsPropertyRight(String isPropertyRight) {
                this.isPropertyRight = isPropertyRight;
            }

            public String getIsTotalUse() {
                return isTotalUse;
            }

            public void setIsTotalUse(String isTotalUse) {
                this.isTotalUse = isTotalUse;
            }

            public String getUseStatus() {
                return useStatus;
            }

            public void setUseStatus(String useStatus) {
                this.useStatus = useStatus;
            }

            public String getHighestFloor() {
                return highestFloor;
            }

            public void setHighestFloor(String highestFloor) {
                this.highestFloor = highestFloor;
            }

            public String getVerticalType() {
                return verticalType;
            }

            public void setVerticalType(String verticalType) {
                this.verticalType = verticalType;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getSdqnStatus() {
                return sdqnStatus;
            }

            public void setSdqnStatus(String sdqnStatus) {
                this.sdqnStatus = sdqnStatus;
            }

            public String getIsWy() {
                return isWy;
            }

            public void setIsWy(String isWy) {
                this.isWy = isWy;
            }

            public String getUseAreaTotal() {
                return useAreaTotal;
            }

            public void setUseAreaTotal(String useAreaTotal) {
                this.useAreaTotal = useAreaTotal;
            }

            public String getLastRepairDate() {
                return lastRepairDate;
            }

            public void setLastRepairDate(String lastRepairDate) {
                this.lastRepairDate = lastRepairDate;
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
