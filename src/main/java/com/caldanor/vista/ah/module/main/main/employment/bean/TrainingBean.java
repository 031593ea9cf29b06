/*
 * Describes one training institution or practical-training base. All seven fields are plain
 * strings that are read and written through getters and setters, with no checks or formatting
 * applied.
 */
package com.caldanor.vista.ah.module.main.main.employment.bean;

/**
 * 承训机构、实训基地
 */
public class TrainingBean {

    private String name;
    /**
     * The field, getLoaction and setLoaction all use this spelling, so any mapping by name has to
     * match it exactly.
     */
    private String loaction;
    private String content;
    /**
     * Stored as given, with no check that it holds a valid phone number.
     */
    private String phone;
    /**
     * Kept as free text, so this class never parses or compares it.
     */
    private String time;
    private String professional;
    private String admissions;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLoaction() {
        return loaction;
    }

    public void setLoaction(String loaction) {
        this.loaction = loaction;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public String getAdmissions() {
        return admissions;
    }

    public void setAdmissions(String admissions) {
        this.admissions = admissions;
    }
}
