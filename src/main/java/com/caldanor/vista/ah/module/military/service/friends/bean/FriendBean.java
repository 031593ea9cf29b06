/*
 * Holds one person record as a flat set of text values plus one integer. Each value has a plain
 * getter and setter with no validation, conversion or derived values. Every field except userId is
 * a String, so dates, age and levels are kept exactly as supplied and start as null, while userId
 * starts as 0. There is only the default constructor and no equals or hashCode override, so
 * callers fill an instance field by field, and two instances with equal values still compare
 * unequal.
 */
package com.caldanor.vista.ah.module.military.service.friends.bean;

/**
 * Instances are mutable and have no synchronization, so one shared across threads while setters
 * run needs outside locking.
 */
public class FriendBean {

    private String sex;
    /**
     * Age is text, so callers must parse it to compare or sort numerically; as strings "10" sorts
     * before "9".
     */
    private String age;
    private String headAvatar;
    private String politicCountenance;
    private String invalidismType;
    private String cantName;
    private String address;
    private String invalidismLevel;
    private String nation;
    private String level;
    private String idCard;
    /**
     * The three date fields are free text; nothing here checks their format or order, so an
     * enlistedDate later than retireDate is accepted unchanged.
     */
    private String enlistedDate;
    private String receiveDate;
    private String retireDate;
    /**
     * The only primitive field, so it defaults to 0 rather than null, and an unset value cannot be
     * told apart from an explicit 0.
     */
    private int userId;
    private String emplacingType;
    private String organName;
    private String educationLevel;
    private String organCode;
    private String name;
    private String domicile;
    private String cantCode;
    /**
     * This String id is separate from the int userId; the class keeps no link between them, and
     * setting one never changes the other.
     */
    private String id;
    private String militaryType;
    private String tag;
    private String personType;
    private String maritalStatus;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHeadAvatar() {
        return headAvatar;
    }

    public void setHeadAvatar(String headAvatar) {
        this.headAvatar = headAvatar;
    }

    public String getPoliticCountenance() {
        return politicCountenance;
    }

    public void setPoliticCountenance(String politicCountenance) {
        this.politicCountenance = politicCountenance;
    }

    public String getInvalidismType() {
        return invalidismType;
    }

    public void setInvalidismType(String invalidismType) {
        this.invalidismType = invalidismType;
    }

    public String getCantName() {
        return cantName;
    }

    public void setCantName(String cantName) {
        this.cantName = cantName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInvalidismLevel() {
        return invalidismLevel;
    }

    public void setInvalidismLevel(String invalidismLevel) {
        this.invalidismLevel = invalidismLevel;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getEnlistedDate() {
        return enlistedDate;
    }

    public void setEnlistedDate(String enlistedDate) {
        this.enlistedDate = enlistedDate;
    }

    public String getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(String receiveDate) {
        this.receiveDate = receiveDate;
    }

    public String getRetireDate() {
        return retireDate;
    }

    public void setRetireDate(String retireDate) {
        this.retireDate = retireDate;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Any int is stored, including 0 and negative values, since no range is checked.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getEmplacingType() {
        return emplacingType;
    }

    public void setEmplacingType(String emplacingType) {
        this.emplacingType = emplacingType;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getEducationLevel() {
        return educationLevel;
    }

    public void setEducationLevel(String educationLevel) {
        this.educationLevel = educationLevel;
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

    public String getDomicile() {
        return domicile;
    }

    public void setDomicile(String domicile) {
        this.domicile = domicile;
    }

    public String getCantCode() {
        return cantCode;
    }

    public void setCantCode(String cantCode) {
        this.cantCode = cantCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMilitaryType() {
        return militaryType;
    }

    public void setMilitaryType(String militaryType) {
        this.militaryType = militaryType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPersonType() {
        return personType;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }
}
