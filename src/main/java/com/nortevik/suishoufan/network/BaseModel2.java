/*
 * Response envelope for API3 and captcha, keyed by error_code instead of code.
 */
package com.nortevik.suishoufan.network;

import java.io.Serializable;

public class BaseModel2<T> implements Serializable {

    public T data;
    public int error_code;
    public String msg;

}
