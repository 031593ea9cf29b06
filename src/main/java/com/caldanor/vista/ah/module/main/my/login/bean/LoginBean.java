/*
 * Gson target for the token reply: code and msg at the top, with the token fields nested under
 * data. Gson matches field names to JSON keys as written, so the snake_case names map straight
 * onto the reply keys with no renaming.
 */
package com.caldanor.vista.ah.module.main.my.login.bean;

/**
 * 登录 / 刷新令牌的返回：/tyjr-admin-api/oauth/token
 */
public class LoginBean {

    private String code;
    private String msg;
    /**
     * Null when the JSON has no data key or its value is null. Check it before reading any token.
     */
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
     * Gson fills these fields by reflection. A key absent from the reply leaves its field at the
     * default.
     */
    public static class DataBean {
        private String access_token;
        private String token_type;
        private String refresh_token;
        /**
         * A primitive long, so a missing expires_in reads as 0, not null.
         */
        private long expires_in;
        /**
         * 服务令牌（资讯 CMS 接口的 bearer）
         */
        private String service_token;

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getToken_type() {
            return token_type;
        }

        public void setToken_type(String token_type) {
            this.token_type = token_type;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }

        public long getExpires_in() {
            return expires_in;
        }

        public void setExpires_in(long expires_in) {
            this.expires_in = expires_in;
        }

        /**
         * This field has no setter. Gson writes fields directly, so it is still filled from the
         * reply.
         */
        public String getService_token() {
            return service_token;
        }
    }
}
