/*
 * Holds one page of browsing history: a code and a message plus a data block with the total page
 * count, the current page and the records on this page. Each record has a link, a display title, a
 * creation time string and cover images. Page numbers are ints that read 0 when unset, while lists
 * and strings read null.
 */
package com.caldanor.vista.ah.module.main.main.my;

import java.util.List;

/**
 * 浏览记录（useraction/list）
 */
public class BrowseRecordsBean {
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
        /**
         * Together with currPage this shows whether more pages remain; for example, currPage 2 of
         * totalPage 3 leaves one more page.
         */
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
            private String url;
            private String showTitle;
            /**
             * Kept as the raw text received; no date parsing happens here.
             */
            private String createTime;
            /**
             * 封面图，多张以 ',' 分隔
             */
            private String coverImg;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getShowTitle() {
                return showTitle;
            }

            public void setShowTitle(String showTitle) {
                this.showTitle = showTitle;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * Returns the cover string unsplit. Splitting on ',' gives the images, so
             * "a.jpg,b.jpg" yields two entries, and a value with no comma is a single image.
             */
            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }
        }
    }
}
