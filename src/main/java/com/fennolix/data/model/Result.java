/*
 * Generic wrapper holding a payload of type T with msg and next strings; setData returns the
 * wrapper so calls can be chained.
 */
package com.fennolix.data.model;

public class Result<T> extends BaseData {
    private T data;
    private String msg;
    private String next;

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getNext() {
        return next;
    }

    public Result setData(T data) {
        this.data = data;
        return this;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
