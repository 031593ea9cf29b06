/*
 * Holds a people list together with the code and msg it came with; each person carries a user
 * name, uac_id, organ name and organ id, all as strings. Each person extends BaseIndexPinyinBean
 * from the IndexBar library, so a list of them can be sorted and grouped by that library, which
 * works from the text each row returns in getTarget.
 */
package com.caldanor.vista.ah.module.main.manager.video;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import java.util.List;

public class OrganManagePersonBean {

    private String code;
    private String msg;
    /**
     * Null until set, so callers must check it before iterating.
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

    public static class DataBean extends BaseIndexPinyinBean {

        private String user_name;
        private String uac_id;
        private String organ_name;
        private String organ_id;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUac_id() {
            return uac_id;
        }

        public void setUac_id(String uac_id) {
            this.uac_id = uac_id;
        }

        public String getOrgan_name() {
            return organ_name;
        }

        public void setOrgan_name(String organ_name) {
            this.organ_name = organ_name;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public void setOrgan_id(String organ_id) {
            this.organ_id = organ_id;
        }

        @Override
        public String getTarget() {
            return user_name;
        }
    }
}
