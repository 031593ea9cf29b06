package com.caldanor.vista.ah.module.main.main.home;

import java.util.List;

/**
 * One page of CMS articles (articleNews/getArticlePageList) or public contents (publicContent/getPage).
 * The ids are long because the detail pages read them with getLongExtra.
 */
public class ServiceFragmentBean {
    private int pageCount;
    private int pageIndex;
    private List<DataBean> data;

    public int getPageCount() {
        return pageCount;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long id;
        private long contentId;
        private String title;
        private String publishDate;

        public long getId() {
            return id;
        }

        public long getContentId() {
            return contentId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPublishDate() {
            return publishDate;
        }
    }
}
