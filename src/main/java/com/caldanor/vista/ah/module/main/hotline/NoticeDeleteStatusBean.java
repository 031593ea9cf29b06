/*
 * Serializable holder for a list of MessageNumBean.DataBean, stored in the field bean and reached
 * through getBeans and setBeans.
 */
package com.caldanor.vista.ah.module.main.hotline;

import java.io.Serializable;
import java.util.List;

public class NoticeDeleteStatusBean implements Serializable {
    private List<MessageNumBean.DataBean> bean;

    public List<MessageNumBean.DataBean> getBeans() {
        return bean;
    }

    public void setBeans(List<MessageNumBean.DataBean> bean) {
        this.bean = bean;
    }
}
