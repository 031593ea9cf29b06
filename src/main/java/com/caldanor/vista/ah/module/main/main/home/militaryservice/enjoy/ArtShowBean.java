package com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy;

import java.util.List;

/**
 * 文艺展播 / 线上课堂 / 理论辅导视频列表（artshow/list、lifeArt/list）
 */
public class ArtShowBean {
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
            private String videoUrl;
            private String imageUrl;
            private String source;
            private String publishTime;
            private String type;
            private String deleted;
            private int isTop;
            private int visitation;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getSource() {
                return source;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public String getType() {
                return type;
            }

            public String getDeleted() {
                return deleted;
            }

            public int getIsTop() {
                return isTop;
            }

            public int getVisitation() {
                return visitation;
            }
        }
    }
}
