/*
 * Carries a single success flag, which reads false until something sets it.
 */
package com.caldanor.vista.ah.module.main.manager.video.bean;

public class AddCallRecordBean {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
