/*
 * Holds one resume response: code and msg strings, and a DataBean with flat personal, job-wish and
 * schooling fields, plus seven lists of nested entries for work, credentials, education,
 * languages, projects, skills and trainings. Each list starts as an empty ArrayList, so its getter
 * returns an empty list rather than null until a setter replaces it. Every nested entry has an int
 * id, an empty flag, and time or level strings that default to the empty string, while its other
 * strings default to null. Nothing here derives one field from another or keeps paired fields in
 * step.
 */
package com.caldanor.vista.ah.module.main.main.employment.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的简历
 */
public class MyResumeBean {

    /**
     * Stored as given; this class never reads or compares it.
     */
    private String code;
    private String msg;
    /**
     * Null until setData runs, so the list defaults inside DataBean only help once data is set.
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
     * Not Serializable, and neither is any nested entry type, so a resume cannot go through Java
     * serialization as written.
     */
    public static class DataBean {

        private String name;
        private String sex;
        private String photoUrl;
        /**
         * Dates are kept as Strings and never parsed here.
         */
        private String birthDate;
        private String joinWorkDate;
        private String phone;
        /**
         * workYear and age are plain ints that default to 0. Neither is computed from birthDate or
         * joinWorkDate, so all four must be set on their own.
         */
        private int workYear;
        private int age;
        private String nowLive;
        private String accountLocation;
        private String email;
        /**
         * marriage and marriageValue are stored separately, and setting one leaves the other as it
         * was; the same holds for politicalStatus and its Value field.
         */
        private String marriage;
        private String marriageValue;
        private String politicalStatus;
        private String politicalStatusValue;
        /**
         * A String, not a boolean, and never interpreted by this class.
         */
        private String overseas;
        private String selfEvaluate;
        /**
         * Each name here has its own id or code partner: expectPosition with expectPositionId,
         * expectIndustry with expectIndustryCode, cantName with cantCode, and salaryRange with
         * salaryRangeId. The setters update only one side of each pair.
         */
        private String expectPosition;
        private String expectPositionId;
        private String expectIndustry;
        private String expectIndustryCode;
        private String cantName;
        private String cantCode;
        private String salaryRange;
        private String salaryRangeId;
        private String jobNature;
        /**
         * jobStatus and jobStatusValue are independent Strings with no mapping between them.
         */
        private String jobStatus;
        private String jobStatusValue;
        /**
         * These flat schooling fields sit beside the edus list, and nothing keeps the two in
         * agreement.
         */
        private String school;
        private String education;
        private String eduNature;
        private String profession;
        /**
         * Years are Strings, so no range or order between start and end is checked.
         */
        private String eduStartYear;
        private String eduEndYear;
        /**
         * Starts as an empty ArrayList, so getList() is non-null until setList is called.
         * setList(null) puts null back, and callers would then need a check.
         */
        private List<ListBean> list = new ArrayList<>();
        /**
         * The remaining six lists follow the same rule: an empty ArrayList at first, replaced
         * wholesale by their setters.
         */
        private List<CredentialsBean> credentials = new ArrayList<>();
        private List<EdusBean> edus = new ArrayList<>();
        private List<LanguagesBean> languages = new ArrayList<>();
        private List<ProjectsBean> projects = new ArrayList<>();
        private List<SkillsBean> skills = new ArrayList<>();
        private List<TrainingsBean> trainings = new ArrayList<>();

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

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public void setBirthDate(String birthDate) {
            this.birthDate = birthDate;
        }

        public String getJoinWorkDate() {
            return joinWorkDate;
        }

        public void setJoinWorkDate(String joinWorkDate) {
            this.joinWorkDate = joinWorkDate;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getWorkYear() {
            return workYear;
        }

        public void setWorkYear(int workYear) {
            this.workYear = workYear;
        }

        /**
         * Returns the stored int; it is not recalculated from birthDate.
         */
        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getNowLive() {
            return nowLive;
        }

        public void setNowLive(String nowLive) {
            this.nowLive = nowLive;
        }

        public String getAccountLocation() {
            return accountLocation;
        }

        public void setAccountLocation(String accountLocation) {
            this.accountLocation = accountLocation;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMarriage() {
            return marriage;
        }

        public void setMarriage(String marriage) {
            this.marriage = marriage;
        }

        public String getMarriageValue() {
            return marriageValue;
        }

        public void setMarriageValue(String marriageValue) {
            this.marriageValue = marriageValue;
        }

        public String getPoliticalStatus() {
            return politicalStatus;
        }

        public void setPoliticalStatus(String politicalStatus) {
            this.politicalStatus = politicalStatus;
        }

        public String getPoliticalStatusValue() {
            return politicalStatusValue;
        }

        public void setPoliticalStatusValue(String politicalStatusValue) {
            this.politicalStatusValue = politicalStatusValue;
        }

        public String getOverseas() {
            return overseas;
        }

        public void setOverseas(String overseas) {
            this.overseas = overseas;
        }

        public String getSelfEvaluate() {
            return selfEvaluate;
        }

        public void setSelfEvaluate(String selfEvaluate) {
            this.selfEvaluate = selfEvaluate;
        }

        public String getExpectPosition() {
            return expectPosition;
        }

        public void setExpectPosition(String expectPosition) {
            this.expectPosition = expectPosition;
        }

        public String getExpectPositionId() {
            return expectPositionId;
        }

        public void setExpectPositionId(String expectPositionId) {
            this.expectPositionId = expectPositionId;
        }

        public String getExpectIndustry() {
            return expectIndustry;
        }

        public void setExpectIndustry(String expectIndustry) {
            this.expectIndustry = expectIndustry;
        }

        public String getExpectIndustryCode() {
            return expectIndustryCode;
        }

        public void setExpectIndustryCode(String expectIndustryCode) {
            this.expectIndustryCode = expectIndustryCode;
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

        public String getSalaryRange() {
            return salaryRange;
        }

        public void setSalaryRange(String salaryRange) {
            this.salaryRange = salaryRange;
        }

        public String getSalaryRangeId() {
            return salaryRangeId;
        }

        public void setSalaryRangeId(String salaryRangeId) {
            this.salaryRangeId = salaryRangeId;
        }

        public String getJobNature() {
            return jobNature;
        }

        public void setJobNature(String jobNature) {
            this.jobNature = jobNature;
        }

        public String getJobStatus() {
            return jobStatus;
        }

        public void setJobStatus(String jobStatus) {
            this.jobStatus = jobStatus;
        }

        public String getJobStatusValue() {
            return jobStatusValue;
        }

        public void setJobStatusValue(String jobStatusValue) {
            this.jobStatusValue = jobStatusValue;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getEduNature() {
            return eduNature;
        }

        public void setEduNature(String eduNature) {
            this.eduNature = eduNature;
        }

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public String getEduStartYear() {
            return eduStartYear;
        }

        public void setEduStartYear(String eduStartYear) {
            this.eduStartYear = eduStartYear;
        }

        public String getEduEndYear() {
            return eduEndYear;
        }

        public void setEduEndYear(String eduEndYear) {
            this.eduEndYear = eduEndYear;
        }

        /**
         * Returns the stored list itself, so adding an entry through it changes this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Replaces the list reference and does not copy it, so later changes to the caller's list
         * show up here.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * These getters also return the stored list object, not a copy.
         */
        public List<CredentialsBean> getCredentials() {
            return credentials;
        }

        public void setCredentials(List<CredentialsBean> credentials) {
            this.credentials = credentials;
        }

        public List<EdusBean> getEdus() {
            return edus;
        }

        public void setEdus(List<EdusBean> edus) {
            this.edus = edus;
        }

        public List<LanguagesBean> getLanguages() {
            return languages;
        }

        public void setLanguages(List<LanguagesBean> languages) {
            this.languages = languages;
        }

        public List<ProjectsBean> getProjects() {
            return projects;
        }

        public void setProjects(List<ProjectsBean> projects) {
            this.projects = projects;
        }

        public List<SkillsBean> getSkills() {
            return skills;
        }

        public void setSkills(List<SkillsBean> skills) {
            this.skills = skills;
        }

        public List<TrainingsBean> getTrainings() {
            return trainings;
        }

        public void setTrainings(List<TrainingsBean> trainings) {
            this.trainings = trainings;
        }

        /**
         * One entry in the list field; like every nested type here, it has an int id and an empty
         * flag.
         */
        public static class ListBean {

            /**
             * Defaults to 0 when unset, and no uniqueness is checked across entries.
             */
            private int id;
            private String companyName;
            private String workContent;
            private String industry;
            private String industryCode;
            private String position;
            /**
             * startTime and endTime start as empty strings rather than null, so reading them
             * before a set gives "" and not null.
             */
            private String startTime = "";
            private String endTime = "";
            /**
             * Unlike the time fields, salary and the other strings here start as null.
             */
            private String salary;
            /**
             * Defaults to false and changes only through setEmpty; no other field affects it.
             */
            private boolean empty;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getWorkContent() {
                return workContent;
            }

            public void setWorkContent(String workContent) {
                this.workContent = workContent;
            }

            public String getIndustry() {
                return industry;
            }

            public void setIndustry(String industry) {
                this.industry = industry;
            }

            public String getIndustryCode() {
                return industryCode;
            }

            public void setIndustryCode(String industryCode) {
                this.industryCode = industryCode;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getSalary() {
                return salary;
            }

            public void setSalary(String salary) {
                this.salary = salary;
            }

            /**
             * Returns the stored flag only. It is not derived from whether the other fields are
             * blank.
             */
            public boolean isEmpty() {
                return empty;
            }

            public void setEmpty(boolean empty) {
                this.empty = empty;
            }
        }

        /**
         * A credential entry whose getTime string starts as "", while name starts as null.
         */
        public static class CredentialsBean {

            private int id;
            private String name;
            /**
             * The accessors for this field are named getGetTime and setGetTime, following the
             * field name.
             */
            private String getTime = "";
            private boolean empty;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getGetTime() {
                return getTime;
            }

            public void setGetTime(String getTime) {
                this.getTime = getTime;
            }

            public boolean isEmpty() {
                return empty;
            }

            public void setEmpty(boolean empty) {
                this.empty = empty;
            }
        }

        /**
         * An education entry: name, profession and education strings start as null, while the two
         * time strings start as "".
         */
        public static class EdusBean {

            private int id;
            private String name;
            private String startTime = "";
            private String endTime = "";
            private String profession;
            /**
             * Stored as a String, not a boolean, and never interpreted here.
             */
            private String isUnified;
            /**
             * education and educationValue are separate fields; setting one does not update the
             * other.
             */
            private String education;
            private String educationValue;
            private boolean empty;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getProfession() {
                return profession;
            }

            public void setProfession(String profession) {
                this.profession = profession;
            }

            public String getIsUnified() {
                return isUnified;
            }

            public void setIsUnified(String isUnified) {
                this.isUnified = isUnified;
            }

            public String getEducation() {
                return education;
            }

            public void setEducation(String education) {
                this.education = education;
            }

            public String getEducationValue() {
                return educationValue;
            }

            public void setEducationValue(String educationValue) {
                this.educationValue = educationValue;
            }

            public boolean isEmpty() {
                return empty;
            }

            public void setEmpty(boolean empty) {
                this.empty = empty;
            }
        }

        /**
         * A language entry: language starts as null, while listenSay and readWrite start as "".
         */
        public static class LanguagesBean {

            private int id;
            private String language;
            private String listenSay = "";
            private String readWrite = "";
            /**
             * Defaults to false; only setEmpty changes it.
             */
            private boolean empty;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLanguage() {
                return language;
            }

            public void setLanguage(String language) {
                this.language = language;
            }

            public String getListenSay() {
                return listenSay;
            }

            public void setListenSay(String listenSay) {
                this.listenSay = listenSay;
            }

            public String getReadWrite() {
                return readWrite;
            }

            public void setReadWrite(String readWrite) {
                this.readWrite = readWrite;
            }

            public boolean isEmpty() {
                return empty;
            }

            public void setEmpty(boolean empty) {
                this.empty = empty;
            }
        }

        /**
         * A project entry: name, company, desc and duties start as null, and the two time strings
         * start as "".
         */
        public static class ProjectsBean {

            private int id;
            private String name;
            private String company;
            private String startTime = "";
            private String endTime = "";
            /**
             * Plain text fields with no length or format check.
             */
            private String desc;
            private String duties;
            private boolean empty;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getDuties() {
                return duties;
            }

            public void setDuties(String duties) {
                this.duties = duties;
            }

            public boolean isEmpty() {
                return empty;
            }

            public void setEmpty(boolean empty) {
                this.empty = empty;
            }
        }

        /**
         * A skill entry where level starts as "" but useDuration starts as null, so the two read
         * differently when unset.
         */
        public static class SkillsBean {

            private int id;
            private String name;
            /**
             * A String, not a number, so any duration format passes through unchanged.
             */
            private String useDuration;
            private String level = "";
            private boolean empty;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUseDuration() {
                return useDuration;
            }

            public void setUseDuration(String useDuration) {
                this.useDuration = useDuration;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public boolean isEmpty() {
                return empty;
            }

            public void setEmpty(boolean empty) {
                this.empty = empty;
            }
        }

        /**
         * A training entry: organ and course start as null, and the two time strings start as "".
         */
        public static class TrainingsBean {

            private int id;
            private String organ;
            private String course;
            /**
             * Stored as given, with no check that startTime comes before endTime.
             */
            private String startTime = "";
            private String endTime = "";
            private boolean empty;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getOrgan() {
                return organ;
            }

            public void setOrgan(String organ) {
                this.organ = organ;
            }

            public String getCourse() {
                return course;
            }

            public void setCourse(String course) {
                this.course = course;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            /**
             * Returns the stored flag; it stays false unless setEmpty(true) was called.
             */
            public boolean isEmpty() {
                return empty;
            }

            public void setEmpty(boolean empty) {
                this.empty = empty;
            }
        }
    }
}
