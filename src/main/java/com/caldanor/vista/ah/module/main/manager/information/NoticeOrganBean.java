/*
 * Holds a paged response listing organs by name and id, each with a check flag, in the same code,
 * msg and data shape as the notice list. It has only getters and setters, and nothing validates
 * the values.
 */
package com.caldanor.vista.ah.module.main.manager.information;

import java.util.List;

public class NoticeOrganBean {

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

        private List<ListBean> list;
        /**
         * More pages remain only while currPage < totalPage; both stay 0 when omitted, which reads
         * as no further page.
         */
        private int currPage;
        private int totalPage;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getCurrPage() {
            return currPage;
        }

        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * One organ row; organName and organId are independent strings that may each be null.
         */
        public static class ListBean {

            private String organName;
            private String organId;
            /**
             * A plain boolean that is false unless set. Nothing here clears other rows when one is
             * checked, so several can be checked at once.
             */
            private boolean check;

            public String getOrganName() {
                return organName;
            }

            public void setOrganName(String organName) {
                this.organName = organName;
            }

            public String getOrganId() {
                return organId;
            }

            public void setOrganId(String organId) {
                this.organId = organId;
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
