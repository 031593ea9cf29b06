/*
 * Data holder for today's step counts per device: an envelope of code and msg with a list of
 * DataBean entries, each pairing a device id with its step count.
 */
package com.caldanor.vista.ah.module.main.main.activity.bean;

import java.util.List;

/**
 * 各设备上传的今日步数
 */
public class StepUploadListBean {

    private String code;
    private String msg;
    /**
     * Null until set; callers must check it before iterating.
     */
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

    public static class DataBean {
        private String deviceId;
        /**
         * Primitive int, so a missing value reads as 0 rather than null, and no count above
         * Integer.MAX_VALUE can be held.
         */
        private int stepNum;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public int getStepNum() {
            return stepNum;
        }

        public void setStepNum(int stepNum) {
            this.stepNum = stepNum;
        }
    }
}
