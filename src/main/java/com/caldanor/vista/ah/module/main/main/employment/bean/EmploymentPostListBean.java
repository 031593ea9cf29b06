/*
 * Holds a paged response in the same shape as the job list: code and msg strings, a DataBean with
 * three page counters, and a list of ListBean entries. Each entry carries its own id, a separate
 * positionId, the job's text fields and an int applyStatus. Without initializers, strings and the
 * list start as null and the counters and applyStatus as 0. Getters return the stored values
 * unchanged.
 */
package com.caldanor.vista.ah.module.main.main.employment.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 应聘进度列表
 */
public class EmploymentPostListBean {

    /**
     * A String that this class never reads or compares.
     */
    private String code;
    private String msg;
    /**
     * Null until setData runs, so reaching the list takes a null check at each step.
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
     * Not Serializable; only ListBean below can be serialized by itself.
     */
    public static class DataBean {

        /**
         * These counters are independent ints, and no setter derives or checks one from another.
         */
        private int totalPage;
        private int currPage;
        private int totalCount;
        /**
         * Null until setList runs; getList then returns that same list object, not a copy.
         */
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getCurrPage() {
            return currPage;
        }

        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Serializable, so an entry can be written with Java serialization: twelve String fields
         * and the int applyStatus.
         */
        public static class ListBean implements Serializable {

            /**
             * id and positionId are separate fields; setting one leaves the other unchanged.
             */
            private String id;
            private String positionId;
            private String name;
            private String salary;
            private String company;
            /**
             * Stored as a String and never parsed here.
             */
            private String online;
            /**
             * Address parts are kept apart, and nothing combines them or checks that they match.
             */
            private String provinceName;
            private String cityName;
            private String areaName;
            private String streetAddress;
            private String workExperience;
            private String education;
            /**
             * Defaults to 0, so an entry whose status was never set cannot be told apart from one
             * set to 0.
             */
            private int applyStatus;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPositionId() {
                return positionId;
            }

            public void setPositionId(String positionId) {
                this.positionId = positionId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSalary() {
                return salary;
            }

            public void setSalary(String salary) {
                this.salary = salary;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getOnline() {
                return online;
            }

            public void setOnline(String online) {
                this.online = online;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getStreetAddress() {
                return streetAddress;
            }

            public void setStreetAddress(String streetAddress) {
                this.streetAddress = streetAddress;
            }

            public String getWorkExperience() {
                return workExperience;
            }

            public void setWorkExperience(String workExperience) {
                this.workExperience = workExperience;
            }

            public String getEducation() {
                return education;
            }

            public void setEducation(String education) {
                this.education = education;
            }

            public int getApplyStatus() {
                return applyStatus;
            }

            /**
             * Accepts any int; no range of status values is checked.
             */
            public void setApplyStatus(int applyStatus) {
                this.applyStatus = applyStatus;
            }
        }
    }
}
