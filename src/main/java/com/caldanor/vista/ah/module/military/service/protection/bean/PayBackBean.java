/*
 * Holds the claim-progress response: a code, a message and a list of step records. PayBackActivity
 * parses it with Gson, draws the steps only for the success code, and files each DataBean under
 * its step number.
 */
package com.caldanor.vista.ah.module.military.service.protection.bean;

import java.util.List;

/**
 * 理赔进度（military/insure/getProgress）：每个已到达的步骤一条，step 为 1-5
 */
public class PayBackBean {
    private String code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One step record. The activity shows content followed by createTime under the step title, and
     * treats any state other than "0" as passed.
     */
    public static class DataBean {
        /**
         * Used directly as an array index by the activity, so a record with 0 or a value above 5
         * is never drawn.
         */
        private int step;
        /**
         * 1 已完成，0 未通过
         */
        private String state;
        private String content;
        private String createTime;
        /**
         * 子步骤说明，以逗号分隔（步骤3最多三条、步骤5最多两条）
         */
        private String children;

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getChildren() {
            return children;
        }

        public void setChildren(String children) {
            this.children = children;
        }
    }
}
