/*
 * Holds the article-detail response that Gson fills from JSON: a status code, a desc value and a
 * nested DataBean with the article's fields. ServiceDetailsActivity treats status 1 as success and
 * then reads title, resources, publishDate and article from the nested data. Gson matches JSON
 * keys to these field names exactly, so renaming a field makes its value silently stay at the
 * default.
 */
package com.caldanor.vista.ah.module.main.main.home;

public class ServiceDetailsBean {

    /**
     * Null when the response has no data key or it is JSON null; the activity reads it only after
     * seeing status 1.
     */
    private DataBean data;
    /**
     * A primitive int, so a missing status key leaves 0, which the activity treats like any other
     * non-1 status.
     */
    private int status;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives: a String, a Double for
     * numbers, a Boolean, a List, a map for nested objects, or null.
     */
    private Object desc;

    /**
     * Returns the nested instance Gson created, not a copy, so callers share it.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Setters are plain assignments; Gson fills the fields reflectively and does not call them.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The activity compares this with 1 to choose between showing the article and the no-data
     * toast.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The runtime type depends on the JSON, so callers must check it before casting.
     */
    public Object getDesc() {
        return desc;
    }

    public void setDesc(Object desc) {
        this.desc = desc;
    }

    /**
     * The article record. Its int fields stay 0 when their keys are absent, and its Object fields
     * take whatever JSON shape arrives.
     */
    public static class DataBean {

        /**
         * Gson reads the int fields from JSON numbers or numeric strings, so "7" and 7 both give
         * 7. A fractional value such as 1.5, a number beyond the int range, or a boolean makes the
         * whole parse fail.
         */
        private int id;
        private int siteId;
        private int columnId;
        /**
         * The first of many Object fields; numbers arrive as Double, so JSON 5 comes back as 5.0
         * and must be cast as a Double, not an Integer.
         */
        private Object catId;
        private String typeCode;
        /**
         * Held exactly as received, including any <br> tags; the activity strips those tags and
         * spaces before display.
         */
        private String title;
        private String subTitle;
        private String author;
        /**
         * Kept as the raw string from JSON; the activity displays it without reformatting.
         */
        private String publishDate;
        private String smallTitle;
        private String createDate;
        private int videoStatus;
        /**
         * Unlike the String date fields, this one is an Object; a date sent as text is a String at
         * runtime, while a timestamp number becomes a Double.
         */
        private Object jobIssueDate;
        private String updateDate;
        private Object editor;
        private Object publishDepartment;
        /**
         * The flag fields below, such as isBold and subIsBold, are ints, so a JSON true or false
         * here fails to parse instead of mapping to 1 or 0.
         */
        private int isBold;
        private int isUnderline;
        private int isTilt;
        private int isNew;
        private int num;
        /**
         * HTML body of the article; the activity passes it through getDomainContent and renders it
         * with RichText.
         */
        private String article;
        private int hit;
        /**
         * The activity shows it as it is in the txt_corgname view.
         */
        private String resources;
        private int isHot;
        private int isTop;
        private Object topValidDate;
        private String redirectLink;
        private String imageLink;
        private int isTitle;
        private int isPublish;
        private String htmlPath;
        private Object contentPath;
        private String responsibilityEditor;
        private String keyWords;
        private String remarks;
        private int quoteStatus;
        private int isAllowComments;
        private int workFlowStatus;
        private int isJob;
        private int unitId;
        /**
         * An attachment field typed as Object; if the server sends a JSON array here, it arrives
         * as a List.
         */
        private Object attachSavedName;
        private Object attachRealName;
        private Object attachSize;
        private int handleStatus;
        private int oldIsPublish;
        private Object oldSchemaId;
        private int isToFile;
        private Object toFileId;
        private Object toFileDate;
        private Object member;
        private Object memberWant;
        private int memberConStu;
        private Object backReason;
        private Object memPutDate;
        private Object showStartTime;
        private Object showEndTime;
        private int subIsBold;
        private int subIsTilt;
        private int subIsUnderline;
        /**
         * The colour fields are plain strings, and nothing in this class parses or checks their
         * format.
         */
        private String subTitleColor;
        private String topTitle;
        private int smallIsBold;
        private int smallIsTilt;
        private int smallIsUnderline;
        private String smallTitleColor;
        private int topIsBold;
        private int topIsTilt;
        private int topIsUnderline;
        private String topTitleColor;
        private String titleColor;
        private int readFileType;
        private int isSubmit;
        private String columnName;
        private Object optUserId;
        private Object optUserName;
        private Object optOrganId;
        private Object optOrganName;
        private Object fileNum;
        private Object effectiveDate;
        private Object repealDate;
        private Object classIds;
        private String platformCode;
        private Object writtenDate;
        private Object submitDate;
        private Object submitOrganName;

        /**
         * The accessors for content come before its declaration at the end of the class; Gson maps
         * a JSON content key to the field regardless of where it sits.
         */
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        private String content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSiteId() {
            return siteId;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }

        public int getColumnId() {
            return columnId;
        }

        public void setColumnId(int columnId) {
            this.columnId = columnId;
        }

        public Object getCatId() {
            return catId;
        }

        public void setCatId(Object catId) {
            this.catId = catId;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public String getSmallTitle() {
            return smallTitle;
        }

        public void setSmallTitle(String smallTitle) {
            this.smallTitle = smallTitle;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public int getVideoStatus() {
            return videoStatus;
        }

        public void setVideoStatus(int videoStatus) {
            this.videoStatus = videoStatus;
        }

        public Object getJobIssueDate() {
            return jobIssueDate;
        }

        public void setJobIssueDate(Object jobIssueDate) {
            this.jobIssueDate = jobIssueDate;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public Object getEditor() {
            return editor;
        }

        public void setEditor(Object editor) {
            this.editor = editor;
        }

        public Object getPublishDepartment() {
            return publishDepartment;
        }

        public void setPublishDepartment(Object publishDepartment) {
            this.publishDepartment = publishDepartment;
        }

        public int getIsBold() {
            return isBold;
        }

        public void setIsBold(int isBold) {
            this.isBold = isBold;
        }

        public int getIsUnderline() {
            return isUnderline;
        }

        public void setIsUnderline(int isUnderline) {
            this.isUnderline = isUnderline;
        }

        public int getIsTilt() {
            return isTilt;
        }

        public void setIsTilt(int isTilt) {
            this.isTilt = isTilt;
        }

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        /**
         * Fed to getDomainContent; a null or empty value comes back unchanged from that method.
         */
        public String getArticle() {
            return article;
        }

        public void setArticle(String article) {
            this.article = article;
        }

        public int getHit() {
            return hit;
        }

        public void setHit(int hit) {
            this.hit = hit;
        }

        public String getResources() {
            return resources;
        }

        public void setResources(String resources) {
            this.resources = resources;
        }

        public int getIsHot() {
            return isHot;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public Object getTopValidDate() {
            return topValidDate;
        }

        public void setTopValidDate(Object topValidDate) {
            this.topValidDate = topValidDate;
        }

        public String getRedirectLink() {
            return redirectLink;
        }

        public void setRedirectLink(String redirectLink) {
            this.redirectLink = redirectLink;
        }

        public String getImageLink() {
            return imageLink;
        }

        public void setImageLink(String imageLink) {
            this.imageLink = imageLink;
        }

        public int getIsTitle() {
            return isTitle;
        }

        public void setIsTitle(int isTitle) {
            this.isTitle = isTitle;
        }

        public int getIsPublish() {
            return isPublish;
        }

        public void setIsPublish(int isPublish) {
            this.isPublish = isPublish;
        }

        public String getHtmlPath() {
            return htmlPath;
        }

        public void setHtmlPath(String htmlPath) {
            this.htmlPath = htmlPath;
        }

        public Object getContentPath() {
            return contentPath;
        }

        public void setContentPath(Object contentPath) {
            this.contentPath = contentPath;
        }

        public String getResponsibilityEditor() {
            return responsibilityEditor;
        }

        public void setResponsibilityEditor(String responsibilityEditor) {
            this.responsibilityEditor = responsibilityEditor;
        }

        public String getKeyWords() {
            return keyWords;
        }

        public void setKeyWords(String keyWords) {
            this.keyWords = keyWords;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public int getQuoteStatus() {
            return quoteStatus;
        }

        public void setQuoteStatus(int quoteStatus) {
            this.quoteStatus = quoteStatus;
        }

        public int getIsAllowComments() {
            return isAllowComments;
        }

        public void setIsAllowComments(int isAllowComments) {
            this.isAllowComments = isAllowComments;
        }

        public int getWorkFlowStatus() {
            return workFlowStatus;
        }

        public void setWorkFlowStatus(int workFlowStatus) {
            this.workFlowStatus = workFlowStatus;
        }

        public int getIsJob() {
            return isJob;
        }

        public void setIsJob(int isJob) {
            this.isJob = isJob;
        }

        public int getUnitId() {
            return unitId;
        }

        public void setUnitId(int unitId) {
            this.unitId = unitId;
        }

        public Object getAttachSavedName() {
            return attachSavedName;
        }

        public void setAttachSavedName(Object attachSavedName) {
            this.attachSavedName = attachSavedName;
        }

        public Object getAttachRealName() {
            return attachRealName;
        }

        public void setAttachRealName(Object attachRealName) {
            this.attachRealName = attachRealName;
        }

        public Object getAttachSize() {
            return attachSize;
        }

        public void setAttachSize(Object attachSize) {
            this.attachSize = attachSize;
        }

        public int getHandleStatus() {
            return handleStatus;
        }

        public void setHandleStatus(int handleStatus) {
            this.handleStatus = handleStatus;
        }

        public int getOldIsPublish() {
            return oldIsPublish;
        }

        public void setOldIsPublish(int oldIsPublish) {
            this.oldIsPublish = oldIsPublish;
        }

        public Object getOldSchemaId() {
            return oldSchemaId;
        }

        public void setOldSchemaId(Object oldSchemaId) {
            this.oldSchemaId = oldSchemaId;
        }

        public int getIsToFile() {
            return isToFile;
        }

        public void setIsToFile(int isToFile) {
            this.isToFile = isToFile;
        }

        public Object getToFileId() {
            return toFileId;
        }

        public void setToFileId(Object toFileId) {
            this.toFileId = toFileId;
        }

        public Object getToFileDate() {
            return toFileDate;
        }

        public void setToFileDate(Object toFileDate) {
            this.toFileDate = toFileDate;
        }

        public Object getMember() {
            return member;
        }

        public void setMember(Object member) {
            this.member = member;
        }

        public Object getMemberWant() {
            return memberWant;
        }

        public void setMemberWant(Object memberWant) {
            this.memberWant = memberWant;
        }

        public int getMemberConStu() {
            return memberConStu;
        }

        public void setMemberConStu(int memberConStu) {
            this.memberConStu = memberConStu;
        }

        public Object getBackReason() {
            return backReason;
        }

        public void setBackReason(Object backReason) {
            this.backReason = backReason;
        }

        public Object getMemPutDate() {
            return memPutDate;
        }

        public void setMemPutDate(Object memPutDate) {
            this.memPutDate = memPutDate;
        }

        public Object getShowStartTime() {
            return showStartTime;
        }

        public void setShowStartTime(Object showStartTime) {
            this.showStartTime = showStartTime;
        }

        public Object getShowEndTime() {
            return showEndTime;
        }

        public void setShowEndTime(Object showEndTime) {
            this.showEndTime = showEndTime;
        }

        public int getSubIsBold() {
            return subIsBold;
        }

        public void setSubIsBold(int subIsBold) {
            this.subIsBold = subIsBold;
        }

        public int getSubIsTilt() {
            return subIsTilt;
        }

        public void setSubIsTilt(int subIsTilt) {
            this.subIsTilt = subIsTilt;
        }

        public int getSubIsUnderline() {
            return subIsUnderline;
        }

        public void setSubIsUnderline(int subIsUnderline) {
            this.subIsUnderline = subIsUnderline;
        }

        public String getSubTitleColor() {
            return subTitleColor;
        }

        public void setSubTitleColor(String subTitleColor) {
            this.subTitleColor = subTitleColor;
        }

        public String getTopTitle() {
            return topTitle;
        }

        public void setTopTitle(String topTitle) {
            this.topTitle = topTitle;
        }

        public int getSmallIsBold() {
            return smallIsBold;
        }

        public void setSmallIsBold(int smallIsBold) {
            this.smallIsBold = smallIsBold;
        }

        public int getSmallIsTilt() {
            return smallIsTilt;
        }

        public void setSmallIsTilt(int smallIsTilt) {
            this.smallIsTilt = smallIsTilt;
        }

        public int getSmallIsUnderline() {
            return smallIsUnderline;
        }

        public void setSmallIsUnderline(int smallIsUnderline) {
            this.smallIsUnderline = smallIsUnderline;
        }

        public String getSmallTitleColor() {
            return smallTitleColor;
        }

        public void setSmallTitleColor(String smallTitleColor) {
            this.smallTitleColor = smallTitleColor;
        }

        public int getTopIsBold() {
            return topIsBold;
        }

        public void setTopIsBold(int topIsBold) {
            this.topIsBold = topIsBold;
        }

        public int getTopIsTilt() {
            return topIsTilt;
        }

        public void setTopIsTilt(int topIsTilt) {
            this.topIsTilt = topIsTilt;
        }

        public int getTopIsUnderline() {
            return topIsUnderline;
        }

        public void setTopIsUnderline(int topIsUnderline) {
            this.topIsUnderline = topIsUnderline;
        }

        public String getTopTitleColor() {
            return topTitleColor;
        }

        public void setTopTitleColor(String topTitleColor) {
            this.topTitleColor = topTitleColor;
        }

        public String getTitleColor() {
            return titleColor;
        }

        public void setTitleColor(String titleColor) {
            this.titleColor = titleColor;
        }

        public int getReadFileType() {
            return readFileType;
        }

        public void setReadFileType(int readFileType) {
            this.readFileType = readFileType;
        }

        public int getIsSubmit() {
            return isSubmit;
        }

        public void setIsSubmit(int isSubmit) {
            this.isSubmit = isSubmit;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public Object getOptUserId() {
            return optUserId;
        }

        public void setOptUserId(Object optUserId) {
            this.optUserId = optUserId;
        }

        public Object getOptUserName() {
            return optUserName;
        }

        public void setOptUserName(Object optUserName) {
            this.optUserName = optUserName;
        }

        public Object getOptOrganId() {
            return optOrganId;
        }

        public void setOptOrganId(Object optOrganId) {
            this.optOrganId = optOrganId;
        }

        public Object getOptOrganName() {
            return optOrganName;
        }

        public void setOptOrganName(Object optOrganName) {
            this.optOrganName = optOrganName;
        }

        public Object getFileNum() {
            return fileNum;
        }

        public void setFileNum(Object fileNum) {
            this.fileNum = fileNum;
        }

        public Object getEffectiveDate() {
            return effectiveDate;
        }

        public void setEffectiveDate(Object effectiveDate) {
            this.effectiveDate = effectiveDate;
        }

        public Object getRepealDate() {
            return repealDate;
        }

        public void setRepealDate(Object repealDate) {
            this.repealDate = repealDate;
        }

        public Object getClassIds() {
            return classIds;
        }

        public void setClassIds(Object classIds) {
            this.classIds = classIds;
        }

        public String getPlatformCode() {
            return platformCode;
        }

        public void setPlatformCode(String platformCode) {
            this.platformCode = platformCode;
        }

        public Object getWrittenDate() {
            return writtenDate;
        }

        public void setWrittenDate(Object writtenDate) {
            this.writtenDate = writtenDate;
        }

        public Object getSubmitDate() {
            return submitDate;
        }

        public void setSubmitDate(Object submitDate) {
            this.submitDate = submitDate;
        }

        public Object getSubmitOrganName() {
            return submitOrganName;
        }

        public void setSubmitOrganName(Object submitOrganName) {
            this.submitOrganName = submitOrganName;
        }
    }
}
