/*
 * A response class names its payload type as T, so getData returns that type without casts, while
 * code, message and state stay the same for every answer.
 */
package com.soldalio.base;

/**
 * The server's common answer: a code ("SUCCESS" when it went well), a message, an optional state
 * and the data.
 */
public class BaseResponse<T> {

    private String code;
    private String message;
    private String state;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getState() {
        return state;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
