package com.caldanor.vista.ah.module.main.main.home;

import com.caldanor.vista.ah.module.main.main.more.bean.MoreItemBean;
import java.util.List;

/**
 * A list of apps (home list, "more" groups, recently used).
 */
public class HomeAppBean {
    private String code;
    private String msg;
    private List<MoreItemBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<MoreItemBean> getData() {
        return data;
    }
}
