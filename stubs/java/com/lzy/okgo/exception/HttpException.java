// Stand-in for OkGo 3.x (not served): the error given to onError for an answer outside 2xx.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {

    private final int code;
    private final String body;

    public HttpException(int code, String message, String body) {
        super("HTTP " + code + (message == null || message.isEmpty() ? "" : " " + message));
        this.code = code;
        this.body = body;
    }

    public int code() {
        return code;
    }

    /** The text of the error answer, or null when it could not be read. */
    public String body() {
        return body;
    }
}
