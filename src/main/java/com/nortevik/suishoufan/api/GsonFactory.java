/*
 * Builds the Gson used by all three API services, adding lenient readers for boolean, Boolean and
 * Integer values.
 */
package com.nortevik.suishoufan.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class GsonFactory {

    public static Gson create(){

        return new GsonBuilder().registerTypeAdapter(boolean.class, new JsonDeserializer<Boolean>() {
            @Override
            public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    // Primitive booleans are true only for a value that reads as the integer 1. So
                    // 1 gives true, 0 or 2 give false, and JSON true gives false because getAsInt
                    // cannot parse it.
                    return json.getAsInt() == 1;
                } catch (Exception ignore) {
                }
                return false;
            }
        }).registerTypeAdapter(Boolean.class, new JsonDeserializer<Boolean>() {
            @Override
            public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    // Boxed Boolean expects a real JSON boolean. Only
                    // UnsupportedOperationException is caught, so other exceptions from
                    // getAsBoolean still propagate.
                    return json.getAsBoolean();
                } catch (UnsupportedOperationException ignore) {
                }
                return false;
            }
        }).registerTypeAdapter(Integer.class, new JsonDeserializer<Integer>() {

            @Override
            public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    // Any value that fails to read as an int, such as "abc", becomes 0. Only the
                    // boxed Integer type is registered, so int fields keep Gson's default
                    // handling.
                    return json.getAsInt();
                } catch (Exception ignore) {
                }
                return 0;
            }
        }).create();
    }

}
