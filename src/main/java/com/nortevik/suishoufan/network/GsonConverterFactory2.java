/*
 * create() builds the one Gson used here, with an adapter for JSONObject. responseBodyConverter
 * hands every reply type to GsonResponseBodyConverter2 with that Gson. requestBodyConverter is not
 * overridden, so request bodies are left to other factories.
 */
package com.nortevik.suishoufan.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson replies through GsonResponseBodyConverter2, which turns error_code != 0 into a
 * ServerException. Data typed as org.json.JSONObject is read from the reply's JSON (empty when the
 * data is not an object).
 */
public class GsonConverterFactory2 extends Converter.Factory {

    private final Gson gson;

    private GsonConverterFactory2(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory2 create() {
        // The adapter re-parses the element's JSON text into a JSONObject; an array or a primitive
        // in that place gives an empty object instead of an error.
        return new GsonConverterFactory2(new GsonBuilder().registerTypeAdapter(JSONObject.class, new JsonDeserializer<JSONObject>() {
            @Override
            public JSONObject deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                try {
                    return json.isJsonObject() ? new JSONObject(json.toString()) : new JSONObject();
                } catch (JSONException e) {
                    // A parse failure is rethrown as Gson's JsonParseException, so the reply fails
                    // like any other malformed JSON.
                    throw new JsonParseException(e);
                }
            }
        }).create());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new GsonResponseBodyConverter2<>(gson, type);
    }
}
