/*
 * Holds one page of entrepreneurship bases for the map and list views: a status code, a message,
 * and a data block with page counters and entries. EntrepreneurialBaseListActivity uses ListBean
 * as its item type and shows the entries through its adapter. It sends getId as organId to the
 * detail screen and reads the name and both coordinates for navigation. Entries lack the
 * introduction text, which only the detail bean carries.
 */
package com.caldanor.vista.ah.module.main.main.entrepreneurial.bean;

import java.util.List;

/**
 * 创业基地（地图、列表）
 */
public class EntrepreneurialBean {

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
         * Both counters are ints and read as 0 when the input leaves them out.
         */
        private int totalPage;
        private int currPage;
        /**
         * May stay null if the input has no list; no empty list is created here.
         */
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

            /**
             * The list screen sends this id as organId when it opens the detail screen.
             */
            private String id;
            /**
             * The name is passed as the destination label when navigation starts.
             */
            private String baseName;
            private String address;
            private String distance;
            private String stationType;
            /**
             * coordinateX goes to gd_lng and coordinateY to gd_lat in the navigation map. Both
             * stay strings and are not checked, so an empty or null value is passed on unchanged.
             */
            private String coordinateX;
            private String coordinateY;
            private String phone;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBaseName() {
                return baseName;
            }

            public void setBaseName(String baseName) {
                this.baseName = baseName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getStationType() {
                return stationType;
            }

            public void setStationType(String stationType) {
                this.stationType = stationType;
            }

            public String getCoordinateX() {
                return coordinateX;
            }

            public void setCoordinateX(String coordinateX) {
                this.coordinateX = coordinateX;
            }

            public String getCoordinateY() {
                return coordinateY;
            }

            public void setCoordinateY(String coordinateY) {
                this.coordinateY = coordinateY;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }
    }
}
