/*
 * Models a two-level industry tree. The reply's data list holds top-level DataBean groups, and
 * each group holds ChildBean leaves in its child list. The open flag on a group and the check flag
 * on a leaf are plain booleans that start false, so any expand or select state is kept on these
 * objects by whoever flips them.
 */
package com.caldanor.vista.ah.module.main.main.employment.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 行业（两级）
 */
public class ResumeIndustryBean {

    private String code;
    private String msg;
    /**
     * Null until setData is called, unlike child below, which starts out as an empty list.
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

    /**
     * One top-level industry group, which owns its list of child industries.
     */
    public static class DataBean {

        private String name;
        private String code;
        /**
         * Starts false; only setOpen changes it.
         */
        private boolean open;
        /**
         * Starts as an empty list, so getChild returns a usable list for a group whose children
         * were never set. A later setChild can still replace it with null.
         */
        private List<ChildBean> child = new ArrayList<>();

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        /**
         * One second-level industry; check starts false and is changed only through setCheck.
         */
        public static class ChildBean {

            private String name;
            private String code;
            private boolean check;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
