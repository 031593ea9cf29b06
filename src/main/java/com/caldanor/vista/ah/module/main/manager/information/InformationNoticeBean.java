/*
 * Holds one page of the work-notice list, which InformationNoticeFragment fills with Gson and
 * reads in order: code, then data, then data's list and page counters. Getters and setters do no
 * checks. Any object field may be null, and the int fields stay 0 when the response omits them.
 */
package com.caldanor.vista.ah.module.main.manager.information;

import java.util.List;

public class InformationNoticeBean {

    private String code;
    private String msg;
    /**
     * A null data makes the fragment treat the response as failed, even when code matches.
     */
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
         * The fragment enables load-more only while currPage < totalPage. For example, 2 of 3
         * enables it, while 3 of 3, or 0 of 0 when both are missing, disables it.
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
         * One notice row: imgUrls is a single String, and readCount is an int that stays 0 when
         * absent.
         */
        public static class ListBean {

            private String title;
            private String createTime;
            private int readCount;
            private String imgUrls;
            private String organName;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getReadCount() {
                return readCount;
            }

            public void setReadCount(int readCount) {
                this.readCount = readCount;
            }

            public String getImgUrls() {
                return imgUrls;
            }

            public void setImgUrls(String imgUrls) {
                this.imgUrls = imgUrls;
            }

            public String getOrganName() {
                return organName;
            }

            public void setOrganName(String organName) {
                this.organName = organName;
            }
        }
    }
}
