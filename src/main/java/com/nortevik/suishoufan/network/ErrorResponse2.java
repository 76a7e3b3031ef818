/*
 * Same shape as ErrorResponse but named error_code, matching the BaseModel2 field so Gson fills it
 * from those responses.
 */
package com.nortevik.suishoufan.network;

public class ErrorResponse2 {
    public ErrorResponse2(int error_code, String msg) {
        this.error_code = error_code;
        this.msg = msg;
    }

    public int error_code;
    public String msg;

    public static ErrorResponse2 error() {
        return new ErrorResponse2(0, "返回的非json数据格式");
    }

}
