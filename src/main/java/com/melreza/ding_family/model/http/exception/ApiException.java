package com.melreza.ding_family.model.http.exception;

/**
 * 接口返回的错误: code 为服务器返回的错误码(1 以外), message 为服务器的提示
 */
public class ApiException extends RuntimeException {
    public int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    /**
     * For errors found on the client side, such as -1 for an empty page.
     */
    public ApiException(int code) {
        this(String.valueOf(code), code);
    }
}
