/*
 * Turns a response body into the requested type, first throwing ServerException when the JSON
 * carries a nonzero error_code.
 */
package com.nortevik.suishoufan.network;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonResponseBodyConverter2<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    public GsonResponseBodyConverter2(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body can be read only once, so it is buffered to a string and parsed up to three
        // times.
        String response = value.string();

        // 判断错误码
        ErrorResponse2 error = gson.fromJson(response, ErrorResponse2.class);

        // A missing error_code stays 0 and passes; {"error_code":3,"msg":"x"} throws with message
        // x.
        if (error.error_code != 0) {
            ErrorResponse errorResponse = gson.fromJson(response, ErrorResponse.class);
            throw new ServerException(errorResponse.msg);
        }

        return gson.fromJson(response, type);
    }

}
