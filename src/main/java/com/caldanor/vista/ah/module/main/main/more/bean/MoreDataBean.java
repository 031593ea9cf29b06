/*
 * Holds one response for the all-services screen: a code and a message plus a data block with
 * frequently used apps, recently used apps and apps grouped into four categories. Reading code
 * walks getData, then getOften, getRecently or getType and its category lists. All six lists hold
 * MoreItemBean entries, so one item renderer can serve every list. No field has a default, so any
 * part absent from the source stays null and must be checked before use.
 */
package com.caldanor.vista.ah.module.main.main.more.bean;

import java.util.List;

/**
 * 全部服务：我的常用、最近使用及分类应用
 */
public class MoreDataBean {

    /**
     * Status code and message of the response; this class gives neither value any meaning.
     */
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

    /**
     * Payload with two flat lists plus the grouped categories.
     */
    public static class DataBean {
        /**
         * often : 我的常用
         * recently : 最近使用
         * type : 分类应用
         */
        private List<MoreItemBean> often;
        /**
         * Uses the same item type as often.
         */
        private List<MoreItemBean> recently;
        /**
         * Category lists sit one level deeper, so reading one takes getData().getType() and then a
         * getter, with a null check at each step.
         */
        private TypeBean type;

        public List<MoreItemBean> getOften() {
            return often;
        }

        public void setOften(List<MoreItemBean> often) {
            this.often = often;
        }

        public List<MoreItemBean> getRecently() {
            return recently;
        }

        public void setRecently(List<MoreItemBean> recently) {
            this.recently = recently;
        }

        public TypeBean getType() {
            return type;
        }

        public void setType(TypeBean type) {
            this.type = type;
        }

        /**
         * Four category lists with two-letter keys, described in the comment below; each one may
         * be null on its own.
         */
        public static class TypeBean {
            /**
             * bg : 便民查询
             * jt : 交通出行
             * sh : 生活服务
             * qt : 其他服务
             */
            private List<MoreItemBean> bg;
            private List<MoreItemBean> jt;
            private List<MoreItemBean> sh;
            private List<MoreItemBean> qt;

            public List<MoreItemBean> getBg() {
                return bg;
            }

            public void setBg(List<MoreItemBean> bg) {
                this.bg = bg;
            }

            public List<MoreItemBean> getJt() {
                return jt;
            }

            public void setJt(List<MoreItemBean> jt) {
                this.jt = jt;
            }

            public List<MoreItemBean> getSh() {
                return sh;
            }

            public void setSh(List<MoreItemBean> sh) {
                this.sh = sh;
            }

            public List<MoreItemBean> getQt() {
                return qt;
            }

            public void setQt(List<MoreItemBean> qt) {
                this.qt = qt;
            }
        }
    }
}
