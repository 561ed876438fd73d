package com.ixvotra.shoppingguide.model.response;

/**
 * An API answer: status 0 is success, data what was asked for.
 */
public class BaseResponse<T> {

    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
