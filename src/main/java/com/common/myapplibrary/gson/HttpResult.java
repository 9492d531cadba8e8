package com.common.myapplibrary.gson;

/**
 * Every server reply: state ("1" = success), msg, data.
 */
public class HttpResult<T> {
    private String state;
    private String msg;
    private T data;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
