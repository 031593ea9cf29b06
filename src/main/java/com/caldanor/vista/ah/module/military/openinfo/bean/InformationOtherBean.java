/*
 * Holds the organ-wide reply whose data carries three lists: vehicles, staff and buildings. code
 * and msg describe the reply. Each row type adds an int tag to the fields the reply provides; tag
 * lives only on the client, starts at 0 in every new row and is changed only through setTag.
 * Vehicle rows are what MilitaryCarInfoNewAdapter displays. Building rows also keep two extra text
 * fields, strArea and strfloorNum, that sit beside area and floorNum without being derived from
 * them. All other values, including dates, areas, costs and flags, are Strings that callers must
 * parse themselves.
 */
package com.caldanor.vista.ah.module.military.openinfo.bean;

import java.util.List;

/**
 * 军休所车辆、人员、用房（military/getOrganListAll）。tag 不在返回数据中：编辑过的行置 1
 */
public class InformationOtherBean {
    /**
     * Reply status as text; nothing here checks it before data is read.
     */
    private String code;
    private String msg;
    /**
     * Null until setData is called, so callers must check it before reaching any list.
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
     * The three lists are independent: any of them may be null while the others are set. A null
     * list differs from an empty one, and callers iterating them must handle both.
     */
    public static class DataBean {
        /**
         * Rows of this list are the items MilitaryCarInfoNewAdapter binds.
         */
        private List<VehicleBean> vehicle;
        private List<StaffBean> staff;
        /**
         * Each element carries the edit-only fields strArea and strfloorNum alongside the reply's
         * fields.
         */
        private List<OrganBuildingBean> organBuilding;

        public List<VehicleBean> getVehicle() {
            return vehicle;
        }

        public void setVehicle(List<VehicleBean> vehicle) {
            this.vehicle = vehicle;
        }

        public List<StaffBean> getStaff() {
            return staff;
        }

        public void setStaff(List<StaffBean> staff) {
            this.staff = staff;
        }

        public List<OrganBuildingBean> getOrganBuilding() {
            return organBuilding;
        }

        public void setOrganBuilding(List<OrganBuildingBean> organBuilding) {
            this.organBuilding = organBuilding;
        }

        /**
         * One vehicle. Compared with the paged vehicle rows it adds tag, cantName, cantCode and
         * buyTime, and it keeps the five fields the adapters show.
         */
        public static class VehicleBean {
            /**
             * Being an int, tag starts at 0 in every new row. Rows nobody marked read 0, and a
             * list can mix 0 and 1 rows, so callers picking out edited rows must test each
             * element.
             */
            private int tag;
            /**
             * The record's id, carried through edits but not shown by the adapter.
             */
            private String id;
            private String vehicleNum;
            private String brand;
            private String model;
            private String vehicleStatus;
            private String organName;
            private String organCode;
            private String note;
            /**
             * cantName and cantCode are separate fields; setting one does not change the other, so
             * after an edit they can disagree unless both are set.
             */
            private String cantName;
            private String cantCode;
            /**
             * Kept as text; no date parsing or format check happens here.
             */
            private String buyTime;

            public int getTag() {
                return tag;
            }

            /**
             * setTag is the only method here that writes tag, and nothing resets it, so a row
             * stays marked until setTag is called again with another value.
             */
            public void setTag(int tag) {
                this.tag = tag;
            }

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

            public String getCantName() {
                return cantName;
            }

            public void setCantName(String cantName) {
                this.cantName = cantName;
            }

            public String getCantCode() {
                return cantCode;
            }

            public void setCantCode(String cantCode) {
                this.cantCode = cantCode;
            }

            public String getBuyTime() {
                return buyTime;
            }

            public void setBuyTime(String buyTime) {
                this.buyTime = buyTime;
            }
        }

        /**
         * One staff member with identity, education, post and status fields, plus the client-side
         * tag.
         */
        public static class StaffBean {
            /**
             * Same rule as the vehicle tag: 0 in each new row and changed only through setTag.
             */
            private int tag;
            private String id;
            private String name;
            private String sex;
            /**
             * birthday and entryTime are plain text with no date parsing or format check.
             */
            private String birthday;
            /**
             * Stored as a plain String, with no format or length check in this class.
             */
            private String idCard;
            private String education;
            private String deptAndDuty;
            private String level;
            private String entryTime;
            /**
             * Text as assigned. The single staff record in InformationBean carries the same field
             * name, but the two classes share no code.
             */
            private String workingStatus;
            private String note;
            /**
             * organName and organCode are held separately, and changing one leaves the other as it
             * was.
             */
            private String organName;
            private String organCode;
            private String cantName;
            private String cantCode;

            public int getTag() {
                return tag;
            }

            /**
             * Writes the marker directly; nothing here checks the value, so any int, not only 0 or
             * 1, is stored.
             */
            public void setTag(int tag) {
                this.tag = tag;
            }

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

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getIdCard() {
                return idCard;
            }

            public void setIdCard(String idCard) {
                this.idCard = idCard;
            }

            public String getEducation() {
                return education;
            }

            public void setEducation(String education) {
                this.education = education;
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

            public String getCantName() {
                return cantName;
            }

            public void setCantName(String cantName) {
                this.cantName = cantName;
            }

            public String getCantCode() {
                return cantCode;
            }

            public void setCantCode(String cantCode) {
                this.cantCode = cantCode;
            }
        }

        /**
         * One building. It carries all the fields of the paged building rows, plus tag, the
         * edit-only strArea and strfloorNum, cantName and cantCode, the useArea breakdown, cost
         * and ownership fields, and sdqn.
         */
        public static class OrganBuildingBean {
            /**
             * Same rule as the other tags: 0 in each new row and written only through setTag.
             */
            private int tag;
            private String id;
            private String address;
            /**
             * area and strArea are independent. setArea does not touch strArea and setStrArea does
             * not touch area, so after an edit the two can differ unless both are set.
             */
            private String area;
            /**
             * 编辑用：面积带“㎡”
             */
            private String strArea;
            /**
             * floorNum and strfloorNum behave the same way as area and strArea: neither setter
             * updates the other field.
             */
            private String floorNum;
            /**
             * 编辑用：楼层带“层”
             */
            private String strfloorNum;
            private String useStatus;
            private String verticalType;
            private String note;
            private String cantName;
            private String cantCode;
            private String buildYear;
            private String source;
            private String useAreaTotal;
            /**
             * useAreaShbz, useAreaYwbj, useAreaWt, useAreaQt and useAreaBg sit beside
             * useAreaTotal, and nothing here sums or checks them. For example, parts "100" and
             * "50" with a total of "120" are stored as given.
             */
            private String useAreaShbz;
            private String useAreaYwbj;
            private String useAreaWt;
            private String useAreaQt;
            /**
             * 办公用房面积
             */
            private String useAreaBg;
            /**
             * yearManageCost is text, so an amount and any unit or separator stay as assigned;
             * manageCostSource is stored on its own, with no link to it.
             */
            private String yearManageCost;
            private String manageCostSource;
            /**
             * propertyRightStatus, propertyRightUnit and isPropertyRight are three separate
             * strings; none is derived from or checked against the others.
             */
            private String propertyRightStatus;
            private String propertyRightUnit;
            private String isPropertyRight;
            /**
             * sdqn and sdqnStatus are different fields, each with its own setter; neither is
             * derived from the other.
             */
            private String sdqn;
            private String sdqnStatus;
            /**
             * Not compared with floorNum anywhere in this class.
             */
            private String highestFloor;
            /**
             * isWy and isTotalUse are Strings, not booleans, so their values are whatever text was
             * assigned.
             */
            private String isWy;
            private String isTotalUse;
            private String structure;
            /**
             * Plain text with no date handling here.
             */
            private String lastRepairDate;
            private String organName;
            private String organCode;
            /**
             * buildingNum and buildingName are separate values, neither derived from the other.
             */
            private String buildingNum;
            private String buildingName;

            public int getTag() {
                return tag;
            }

            public void setTag(int tag) {
                this.tag = tag;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            /**
             * Returns the stored text, not a value computed from area. If area is set to "120" and
             * setStrArea is never called, this still returns null.
             */
            public String getStrArea() {
                return strArea;
            }

            public void setStrArea(String strArea) {
                this.strArea = strArea;
            }

            public String getFloorNum() {
                return floorNum;
            }

            public void setFloorNum(String floorNum) {
                this.floorNum = floorNum;
            }

            /**
             * Like getStrArea, returns only what setStrfloorNum stored; a floorNum of "6" alone
             * leaves this null.
             */
            public String getStrfloorNum() {
                return strfloorNum;
            }

            public void setStrfloorNum(String strfloorNum) {
                this.strfloorNum = strfloorNum;
            }

            public String getUseStatus() {
                return useStatus;
            }

            public void setUseStatus(String useStatus) {
                this.useStatus = useStatus;
            }

            public String getVerticalType() {
                return verticalType;
            }

            public void setVerticalType(String verticalType) {
                this.verticalType = verticalType;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getCantName() {
                return cantName;
            }

            public void setCantName(String cantName) {
                this.cantName = cantName;
            }

            public String getCantCode() {
                return cantCode;
            }

            public void setCantCode(String cantCode) {
                this.cantCode = cantCode;
            }

            public String getBuildYear() {
                return buildYear;
            }

            public void setBuildYear(String buildYear) {
                this.buildYear = buildYear;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getUseAreaTotal() {
                return useAreaTotal;
            }

            public void setUseAreaTotal(String useAreaTotal) {
                this.useAreaTotal = useAreaTotal;
            }

            public String getUseAreaShbz() {
                return useAreaShbz;
            }

            public void setUseAreaShbz(String useAreaShbz) {
                this.useAreaShbz = useAreaShbz;
            }

            public String getUseAreaYwbj() {
                return useAreaYwbj;
            }

            public void setUseAreaYwbj(String useAreaYwbj) {
                this.useAreaYwbj = useAreaYwbj;
            }

            public String getUseAreaWt() {
                return useAreaWt;
            }

            public void setUseAreaWt(String useAreaWt) {
                this.useAreaWt = useAreaWt;
            }

            public String getUseAreaQt() {
                return useAreaQt;
            }

            public void setUseAreaQt(String useAreaQt) {
                this.useAreaQt = useAreaQt;
            }

            public String getUseAreaBg() {
                return useAreaBg;
            }

            public void setUseAreaBg(String useAreaBg) {
                this.useAreaBg = useAreaBg;
            }

            public String getYearManageCost() {
                return yearManageCost;
            }

            public void setYearManageCost(String yearManageCost) {
                this.yearManageCost = yearManageCost;
            }

            public String getManageCostSource() {
                return manageCostSource;
            }

            public void setManageCostSource(String manageCostSource) {
                this.manageCostSource = manageCostSource;
            }

            public String getPropertyRightStatus() {
                return propertyRightStatus;
            }

            public void setPropertyRightStatus(String propertyRightStatus) {
                this.propertyRightStatus = propertyRightStatus;
            }

            public String getPropertyRightUnit() {
                return propertyRightUnit;
            }

            public void setPropertyRightUnit(String propertyRightUnit) {
                this.propertyRightUnit = propertyRightUnit;
            }

            public String getIsPropertyRight() {
                return isPropertyRight;
            }

            public void setIsPropertyRight(String isPropertyRight) {
                this.isPropertyRight = isPropertyRight;
            }

            public String getSdqn() {
                return sdqn;
            }

            public void setSdqn(String sdqn) {
                this.sdqn = sdqn;
            }

            public String getSdqnStatus() {
                return sdqnStatus;
            }

            public void setSdqnStatus(String sdqnStatus) {
                this.sdqnStatus = sdqnStatus;
            }

            public String getHighestFloor() {
                return highestFloor;
            }

            public void setHighestFloor(String highestFloor) {
                this.highestFloor = highestFloor;
            }

            public String getIsWy() {
                return isWy;
            }

            public void setIsWy(String isWy) {
                this.isWy = isWy;
            }

            public String getIsTotalUse() {
                return isTotalUse;
            }

            public void setIsTotalUse(String isTotalUse) {
                this.isTotalUse = isTotalUse;
            }

            public String getStructure() {
                return structure;
            }

            public void setStructure(String structure) {
                this.structure = structure;
            }

            public String getLastRepairDate() {
                return lastRepairDate;
            }

            public void setLastRepairDate(String lastRepairDate) {
                this.lastRepairDate = lastRepairDate;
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

            public String getBuildingNum() {
                return buildingNum;
            }

            public void setBuildingNum(String buildingNum) {
                this.buildingNum = buildingNum;
            }

            public String getBuildingName() {
                return buildingName;
            }

            public void setBuildingName(String buildingName) {
                this.buildingName = buildingName;
            }
        }
    }
}
