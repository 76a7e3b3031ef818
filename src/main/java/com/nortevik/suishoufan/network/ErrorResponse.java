/*
 * Holds a code and message; error() builds a fixed code-0 instance whose message says the data was
 * not JSON.
 */
package com.nortevik.suishoufan.network;

public class ErrorResponse {
    public ErrorResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int code;
    public String msg;

    public static ErrorResponse error(){
        return new ErrorResponse(0, "返回的非json数据格式");
    }

}
