/*
 * Reply envelope whose data is a list of MoreItemBean entries beside a status code and message;
 * the setter and getter pass the same list reference, so changes made through either are shared.
 */
package com.caldanor.vista.ah.module.main.service;

import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;
import java.util.List;

public class ServiceMenuBean {

    private String code;
    private String msg;
    private List<MoreItemBean> data;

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

    public List<MoreItemBean> getData() {
        return data;
    }

    public void setData(List<MoreItemBean> data) {
        this.data = data;
    }
}
