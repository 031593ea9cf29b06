/*
 * Holds a paged list of recuperation entries: code and msg, a DataBean with page counters and the
 * page's list, and one ListBean per entry with an id, cover pictures, a title, a source, a status
 * and a url. Everything is stored as received; nothing here splits the cover string or interprets
 * the status.
 */
package com.caldanor.vista.ah.module.military.service.recuperation.bean;

import java.util.List;

/**
 * 异地疗养列表（military/recuperation/getInfoList）
 */
public class RecuperationListBean {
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
     * currPage and totalPage are ints, so a value the response leaves out reads as 0 rather than
     * null.
     */
    public static class DataBean {
        private int totalPage;
        private int currPage;
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getCurrPage() {
            return currPage;
        }

        public void setCurrPage(int currPage) {
            this.currPage = currPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            /**
             * 多张封面以逗号分隔
             */
            private String coverPictures;
            private String title;
            private String source;
            /**
             * A free string rather than an enum, and its values are not checked here.
             */
            private String status;
            /**
             * Kept as a plain string with no format check.
             */
            private String url;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCoverPictures() {
                return coverPictures;
            }

            public void setCoverPictures(String coverPictures) {
                this.coverPictures = coverPictures;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
