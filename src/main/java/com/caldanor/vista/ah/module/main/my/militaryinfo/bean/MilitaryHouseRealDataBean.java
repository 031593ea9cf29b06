/*
 * Gson target for one person's housing record: code and msg at the top, and a single data object
 * with the housing fields. Every DataBean field is a String, including the two is-prefixed flags
 * and the dates. Whatever text the server sends is kept as is, with no parsing, range check or
 * default. Gson's string adapter reads a JSON number or boolean under these keys as its literal
 * text, so a flag sent as true or 1 still fits.
 */
package com.caldanor.vista.ah.module.main.my.militaryinfo.bean;

/**
 * 军休干部住房信息（getInfoList type=house）
 */
public class MilitaryHouseRealDataBean {
    private String code;
    private String msg;
    /**
     * Null when the JSON has no data key or its value is null. Check it before reading any field.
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
     * Gson fills these fields by name, and a key missing from the reply leaves null. Renaming a
     * field without matching the JSON key empties it silently.
     */
    public static class DataBean {
        private String id;
        /**
         * organName and organCode arrive as two separate fields. Nothing here checks that they
         * belong to each other.
         */
        private String organName;
        private String organCode;
        private String name;
        /**
         * Kept as text, so the digits are never reformatted the way a numeric field could be.
         */
        private String idCard;
        /**
         * A String, not a boolean, so callers compare its text. An absent key gives null, not
         * false.
         */
        private String isAssignment;
        private String hbbcInfo;
        private String housingType;
        private String villageName;
        /**
         * The building, unit and room codes are three separate strings. Joining them for display
         * is not done in this class.
         */
        private String buildingCode;
        private String unitCode;
        private String roomCode;
        /**
         * A date held as raw text in whatever format the server uses. It is never parsed here.
         */
        private String housingDate;
        /**
         * Like isAssignment, a String flag: compare its text and expect null when the key is
         * absent.
         */
        private String isGfsx;
        /**
         * Raw date text, the same as housingDate.
         */
        private String buyDate;
        private String propertyRight;
        private String residentType;
        private String residentName;
        private String transferInfo;
        private String usageInfo;
        /**
         * emplaceAddress and address are separate keys and may differ. Neither one is derived from
         * the other here.
         */
        private String emplaceAddress;
        private String address;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getIsAssignment() {
            return isAssignment;
        }

        public void setIsAssignment(String isAssignment) {
            this.isAssignment = isAssignment;
        }

        public String getHbbcInfo() {
            return hbbcInfo;
        }

        public void setHbbcInfo(String hbbcInfo) {
            this.hbbcInfo = hbbcInfo;
        }

        public String getHousingType() {
            return housingType;
        }

        public void setHousingType(String housingType) {
            this.housingType = housingType;
        }

        public String getVillageName() {
            return villageName;
        }

        public void setVillageName(String villageName) {
            this.villageName = villageName;
        }

        public String getBuildingCode() {
            return buildingCode;
        }

        public void setBuildingCode(String buildingCode) {
            this.buildingCode = buildingCode;
        }

        public String getUnitCode() {
            return unitCode;
        }

        public void setUnitCode(String unitCode) {
            this.unitCode = unitCode;
        }

        public String getRoomCode() {
            return roomCode;
        }

        public void setRoomCode(String roomCode) {
            this.roomCode = roomCode;
        }

        public String getHousingDate() {
            return housingDate;
        }

        public void setHousingDate(String housingDate) {
            this.housingDate = housingDate;
        }

        public String getIsGfsx() {
            return isGfsx;
        }

        public void setIsGfsx(String isGfsx) {
            this.isGfsx = isGfsx;
        }

        public String getBuyDate() {
            return buyDate;
        }

        public void setBuyDate(String buyDate) {
            this.buyDate = buyDate;
        }

        public String getPropertyRight() {
            return propertyRight;
        }

        public void setPropertyRight(String propertyRight) {
            this.propertyRight = propertyRight;
        }

        public String getResidentType() {
            return residentType;
        }

        public void setResidentType(String residentType) {
            this.residentType = residentType;
        }

        public String getResidentName() {
            return residentName;
        }

        public void setResidentName(String residentName) {
            this.residentName = residentName;
        }

        public String getTransferInfo() {
            return transferInfo;
        }

        public void setTransferInfo(String transferInfo) {
            this.transferInfo = transferInfo;
        }

        public String getUsageInfo() {
            return usageInfo;
        }

        public void setUsageInfo(String usageInfo) {
            this.usageInfo = usageInfo;
        }

        public String getEmplaceAddress() {
            return emplaceAddress;
        }

        public void setEmplaceAddress(String emplaceAddress) {
            this.emplaceAddress = emplaceAddress;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
