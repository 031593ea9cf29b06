/*
 * Holds the summary reply, in which each kind of record is a single object rather than a list:
 * organ contact details, a staff member, a vehicle and a building. code and msg describe the reply
 * and data groups the four records. Each nested class keeps a small subset of the fields that the
 * list-style beans carry for the same kind. data and each of its four parts can be null when not
 * assigned, so a screen showing the summary must check each one separately.
 */
package com.caldanor.vista.ah.module.military.openinfo.bean;

/**
 * 信息公示汇总（military/organHomeInfo）：各类取一条
 */
public class InformationBean {
    private String code;
    private String msg;
    private DataBean data;

    /**
     * Reply status as text; nothing here compares it or links it to the content of data.
     */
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
     * The four members are independent: a missing one stays null while the others may still be
     * set.
     */
    public static class DataBean {
        private OrganBean organ;
        private StaffBean staff;
        private VehicleBean vehicle;
        private OrganBuildingBean organBuilding;

        public OrganBean getOrgan() {
            return organ;
        }

        public void setOrgan(OrganBean organ) {
            this.organ = organ;
        }

        public StaffBean getStaff() {
            return staff;
        }

        public void setStaff(StaffBean staff) {
            this.staff = staff;
        }

        public VehicleBean getVehicle() {
            return vehicle;
        }

        public void setVehicle(VehicleBean vehicle) {
            this.vehicle = vehicle;
        }

        public OrganBuildingBean getOrganBuilding() {
            return organBuilding;
        }

        public void setOrganBuilding(OrganBuildingBean organBuilding) {
            this.organBuilding = organBuilding;
        }

        /**
         * Only the four contact and location fields; the organ's name and code are absent, so this
         * record cannot be matched to other organ data on its own.
         */
        public static class OrganBean {
            private String zipCode;
            private String address;
            private String contactPerson;
            private String contactNumber;

            public String getZipCode() {
                return zipCode;
            }

            public void setZipCode(String zipCode) {
                this.zipCode = zipCode;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getContactPerson() {
                return contactPerson;
            }

            public void setContactPerson(String contactPerson) {
                this.contactPerson = contactPerson;
            }

            public String getContactNumber() {
                return contactNumber;
            }

            public void setContactNumber(String contactNumber) {
                this.contactNumber = contactNumber;
            }
        }

        /**
         * Three display fields for one staff member. There is no id, idCard or organ code, unlike
         * the staff rows in InformationOtherBean, so this record alone cannot be tied back to a
         * full staff row.
         */
        public static class StaffBean {
            private String name;
            private String workingStatus;
            private String deptAndDuty;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getWorkingStatus() {
                return workingStatus;
            }

            public void setWorkingStatus(String workingStatus) {
                this.workingStatus = workingStatus;
            }

            public String getDeptAndDuty() {
                return deptAndDuty;
            }

            public void setDeptAndDuty(String deptAndDuty) {
                this.deptAndDuty = deptAndDuty;
            }
        }

        /**
         * Has the same five field names that the vehicle adapters bind, but it is a separate type.
         * Neither adapter accepts it unless its values are first copied into one of their item
         * types.
         */
        public static class VehicleBean {
            private String vehicleNum;
            private String brand;
            private String model;
            private String vehicleStatus;
            private String organName;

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
        }

        /**
         * floorNum and area are plain text with no unit added here. The building's id and organ
         * are not carried, so the record cannot be matched to a full building row by itself.
         */
        public static class OrganBuildingBean {
            private String address;
            private String buildingName;
            private String floorNum;
            private String area;
            private String useStatus;
            private String verticalType;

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

            public String getFloorNum() {
                return floorNum;
            }

            public void setFloorNum(String floorNum) {
                this.floorNum = floorNum;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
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
        }
    }
}
