/*
 * Generic response envelope for API2 calls: status code, count, message and typed data.
 */
package com.nortevik.suishoufan.network;

import java.io.Serializable;

public class BaseModel<T> implements Serializable {

    public int count;
    public int code;
    public T data;
    public String msg;

}
