/*
 * Holds a paged list of people whose rows plug into the IndexBar library through
 * BaseIndexPinyinBean. Each row's getTarget returns personName, the string the library turns into
 * pinyin for its letter index. Rows are therefore indexed by personName even though a separate
 * name field also exists. The page wrapper uses the same currPage and totalPage counters as the
 * other paged responses here.
 */
package com.caldanor.vista.ah.module.main.manager.netpower;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import java.util.List;

public class PersonBookBean {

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

        private List<ListBean> list;
        /**
         * More pages remain only while currPage < totalPage; for example, 1 of 4 leaves three to
         * load.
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
         * The seven string fields are independent. Setting name does not change personName, and
         * setting userId does not change puserId, so each must be filled on its own.
         */
        public static class ListBean extends BaseIndexPinyinBean {

            private String puserId;
            private String personName;
            private String identityCode;
            private String icon;
            private String userId;
            private String name;
            private String idCard;

            public String getPuserId() {
                return puserId;
            }

            public void setPuserId(String puserId) {
                this.puserId = puserId;
            }

            public String getPersonName() {
                return personName;
            }

            public void setPersonName(String personName) {
                this.personName = personName;
            }

            public String getIdentityCode() {
                return identityCode;
            }

            public void setIdentityCode(String identityCode) {
                this.identityCode = identityCode;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIdCard() {
                return idCard;
            }

            public void setIdCard(String idCard) {
                this.idCard = idCard;
            }

            /**
             * Returns personName as is, with no fallback to name when personName is null.
             */
            @Override
            public String getTarget() {
                return personName;
            }
        }
    }
}
