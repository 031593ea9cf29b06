package com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy;

import java.util.List;

/**
 * 作品鉴赏列表（workmate/list/...）
 */
public class NewWorksBean {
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
        private int totalPage;
        private int currPage;
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public int getCurrPage() {
            return currPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String title;
            private String organName;
            private String coverPictures;
            private String publishTime;
            private int overheadFlag;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getOrganName() {
                return organName;
            }

            public String getCoverPictures() {
                return coverPictures;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public int getOverheadFlag() {
                return overheadFlag;
            }
        }
    }
}
