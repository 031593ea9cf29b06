/*
 * Gson target for the progress reply: a status code, a message and a list of DataBean rows. Gson
 * matches JSON keys to the declared field names, so the uppercase names must match the keys
 * exactly. A renamed field is simply left at its default instead of failing. The activity checks
 * code and data, and the adapter reads three string fields of each row.
 */
package com.caldanor.vista.ah.module.main.service.lettersvisits;

import java.util.List;

public class LettersVisitsBean {

    /**
     * Compared by the activity against "P00000"; any other value, including null, is treated as
     * not successful.
     */
    private String code;
    private String msg;
    /**
     * Null when the key is absent or null; the activity checks for this before copying.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so Gson can create rows without an outer LettersVisitsBean instance.
     */
    public static class DataBean {

        /**
         * For int fields, an absent key or a JSON null leaves 0, while a non-numeric string makes
         * fromJson throw JsonSyntaxException.
         */
        private int RNUM;
        /**
         * REG_MAIN_APPEAL, ACCEPT_STATE and ACCEPT_LETTER_DATE are the fields shown in each list
         * row.
         */
        private String REG_MAIN_APPEAL;
        private String ACCEPT_STATE;
        private String REG_LETTER_ID;
        private String ACCEPT_LETTER_DATE;
        private int RESULT_COUNT;
        private int DATE_SHORT;
        private int RN;
        private String DATA_TYPE;
        private String ORGAN_NAME;
        private String ACCEPT_ID;

        public int getRNUM() {
            return RNUM;
        }

        public void setRNUM(int RNUM) {
            this.RNUM = RNUM;
        }

        public String getREG_MAIN_APPEAL() {
            return REG_MAIN_APPEAL;
        }

        public void setREG_MAIN_APPEAL(String REG_MAIN_APPEAL) {
            this.REG_MAIN_APPEAL = REG_MAIN_APPEAL;
        }

        public String getACCEPT_STATE() {
            return ACCEPT_STATE;
        }

        public void setACCEPT_STATE(String ACCEPT_STATE) {
            this.ACCEPT_STATE = ACCEPT_STATE;
        }

        public String getREG_LETTER_ID() {
            return REG_LETTER_ID;
        }

        public void setREG_LETTER_ID(String REG_LETTER_ID) {
            this.REG_LETTER_ID = REG_LETTER_ID;
        }

        public String getACCEPT_LETTER_DATE() {
            return ACCEPT_LETTER_DATE;
        }

        public void setACCEPT_LETTER_DATE(String ACCEPT_LETTER_DATE) {
            this.ACCEPT_LETTER_DATE = ACCEPT_LETTER_DATE;
        }

        public int getRESULT_COUNT() {
            return RESULT_COUNT;
        }

        public void setRESULT_COUNT(int RESULT_COUNT) {
            this.RESULT_COUNT = RESULT_COUNT;
        }

        public int getDATE_SHORT() {
            return DATE_SHORT;
        }

        public void setDATE_SHORT(int DATE_SHORT) {
            this.DATE_SHORT = DATE_SHORT;
        }

        public int getRN() {
            return RN;
        }

        public void setRN(int RN) {
            this.RN = RN;
        }

        public String getDATA_TYPE() {
            return DATA_TYPE;
        }

        public void setDATA_TYPE(String DATA_TYPE) {
            this.DATA_TYPE = DATA_TYPE;
        }

        public String getORGAN_NAME() {
            return ORGAN_NAME;
        }

        public void setORGAN_NAME(String ORGAN_NAME) {
            this.ORGAN_NAME = ORGAN_NAME;
        }

        public String getACCEPT_ID() {
            return ACCEPT_ID;
        }

        public void setACCEPT_ID(String ACCEPT_ID) {
            this.ACCEPT_ID = ACCEPT_ID;
        }
    }
}
