/*
 * Holds an address-book response in three levels: code and msg at the top, a DataBean with the
 * page counters and the current page's list, and one ListBean per contact. Unlike FriendListBean,
 * data here is an object rather than a list, so the two responses cannot share one holder. Values
 * are stored as received; nothing here parses or checks them.
 */
package com.caldanor.vista.ah.module.military.service.friends.bean;

import java.util.List;

/**
 * 通讯录（friend/getInfoList）
 */
public class FriendsBookBean {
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
     * Page wrapper. totalPage and currPage are ints, so a value the response leaves out reads as 0
     * rather than null, and a caller comparing the two should allow for that.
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

        /**
         * One contact entry. All four fields are strings that are stored as received, and nothing
         * in this class checks them, so any of them may be null or empty when read back.
         */
        public static class ListBean {
            private String friendId;
            private String friendName;
            private String friendImg;
            private String friendCard;

            public String getFriendId() {
                return friendId;
            }

            public void setFriendId(String friendId) {
                this.friendId = friendId;
            }

            public String getFriendName() {
                return friendName;
            }

            public void setFriendName(String friendName) {
                this.friendName = friendName;
            }

            public String getFriendImg() {
                return friendImg;
            }

            public void setFriendImg(String friendImg) {
                this.friendImg = friendImg;
            }

            public String getFriendCard() {
                return friendCard;
            }

            public void setFriendCard(String friendCard) {
                this.friendCard = friendCard;
            }
        }
    }
}
