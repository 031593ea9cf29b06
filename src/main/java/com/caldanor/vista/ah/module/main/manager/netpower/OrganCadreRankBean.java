/*
 * Holds a ranking response whose data carries four separate lists of organs, one per measure, each
 * inside its own holder class. The holders share names with ManageOrganPersonBena.DataBean's
 * fields, but here each name leads to a list of rows rather than a single String. Every holder
 * nests its own class called ListBean, so code must name the outer class as well, as in
 * CadreCountBean.ListBean versus AuthCountBean.ListBean. A row from any list can be turned into a
 * CommonOrganCadreRankBean.
 */
package com.caldanor.vista.ah.module.main.manager.netpower;

import java.util.List;

public class OrganCadreRankBean {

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
     * The four lists are independent, and nothing ties their lengths or order together, so the
     * same organ may sit at different positions in each.
     */
    public static class DataBean {

        private CadreCountBean cadreCount;
        private AuthCountBean authCount;
        private AuthRateBean authRate;
        private NoMilitaryCountBean noMilitaryCount;

        public CadreCountBean getCadreCount() {
            return cadreCount;
        }

        public void setCadreCount(CadreCountBean cadreCount) {
            this.cadreCount = cadreCount;
        }

        public AuthCountBean getAuthCount() {
            return authCount;
        }

        public void setAuthCount(AuthCountBean authCount) {
            this.authCount = authCount;
        }

        public AuthRateBean getAuthRate() {
            return authRate;
        }

        public void setAuthRate(AuthRateBean authRate) {
            this.authRate = authRate;
        }

        public NoMilitaryCountBean getNoMilitaryCount() {
            return noMilitaryCount;
        }

        public void setNoMilitaryCount(NoMilitaryCountBean noMilitaryCount) {
            this.noMilitaryCount = noMilitaryCount;
        }

        public static class CadreCountBean {

            /**
             * May be null when the holder is present but its list is not, so callers must check
             * before iterating.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                private String organName;
                /**
                 * The measure for this list is jxgbNum, an int that stays 0 when absent, so a
                 * missing value cannot be told apart from a real zero.
                 */
                private int jxgbNum;

                public String getOrganName() {
                    return organName;
                }

                public void setOrganName(String organName) {
                    this.organName = organName;
                }

                public int getJxgbNum() {
                    return jxgbNum;
                }

                public void setJxgbNum(int jxgbNum) {
                    this.jxgbNum = jxgbNum;
                }
            }
        }

        public static class AuthCountBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                private String organName;
                /**
                 * This list names its measure plainly count, also an int.
                 */
                private int count;

                public String getOrganName() {
                    return organName;
                }

                public void setOrganName(String organName) {
                    this.organName = organName;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }
            }
        }

        public static class AuthRateBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                private String organName;
                /**
                 * Unlike the other measures, authRate is a String, so filling
                 * CommonOrganCadreRankBean's double organRate needs a parse. For example,
                 * Double.parseDouble turns "92.5" into 92.5, while null or non-numeric text
                 * throws.
                 */
                private String authRate;

                public String getOrganName() {
                    return organName;
                }

                public void setOrganName(String organName) {
                    this.organName = organName;
                }

                public String getAuthRate() {
                    return authRate;
                }

                public void setAuthRate(String authRate) {
                    this.authRate = authRate;
                }
            }
        }

        public static class NoMilitaryCountBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                private String organName;
                /**
                 * dgwjjNum is the int measure here; like jxgbNum it stays 0 when absent.
                 */
                private int dgwjjNum;

                public String getOrganName() {
                    return organName;
                }

                public void setOrganName(String organName) {
                    this.organName = organName;
                }

                public int getDgwjjNum() {
                    return dgwjjNum;
                }

                public void setDgwjjNum(int dgwjjNum) {
                    this.dgwjjNum = dgwjjNum;
                }
            }
        }
    }
}
