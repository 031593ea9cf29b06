/*
 * Holds the response of the real-name authentication record query: an outer code and message plus
 * one record with the real name, ID number, a numeric review status and a failure reason. The
 * record's own msg field is separate from the outer msg of the response.
 */
package com.caldanor.vista.ah.module.main.my.real;

/**
 * 实名认证记录（authDetails）
 */
public class CertificationHistoryBean {
    private String code;
    private String msg;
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
        private String realName;
        private String certNo;
        /**
         * 0 审核中，1 认证成功，2 认证失败
         */
        private int isSuccess;
        /**
         * 认证失败原因
         */
        private String msg;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getCertNo() {
            return certNo;
        }

        public void setCertNo(String certNo) {
            this.certNo = certNo;
        }

        /**
         * The status is a primitive int, so a record where it was never set reads as 0, the same
         * value as under review.
         */
        public int getIsSuccess() {
            return isSuccess;
        }

        public void setIsSuccess(int isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
