/*
 * Models a hot-news reply nested three levels deep: data holds result, and result holds list. A
 * reader must therefore null-check data and result before reaching the rows. Each row carries a
 * title, a read count, a creation time, a tab name, cover pictures and a content type. All of them
 * are read-only after parsing.
 */
package com.caldanor.vista.ah.module.main.main.home;

import java.util.List;

/**
 * A page of hot news as MainHotNewsAdapter reads it (data.result.list).
 */
public class NewsBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String title;
                /**
                 * An int, so a missing count reads as 0 rather than null.
                 */
                private int visitation;
                /**
                 * Kept as text exactly as received; this bean does no date parsing.
                 */
                private String createTime;
                private String tabName;
                private String coverPictures;
                private String contentType;

                public String getTitle() {
                    return title;
                }

                public int getVisitation() {
                    return visitation;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getTabName() {
                    return tabName;
                }

                public String getCoverPictures() {
                    return coverPictures;
                }

                public String getContentType() {
                    return contentType;
                }
            }
        }
    }
}
