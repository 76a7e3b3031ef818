/*
 * Adds a typed data field to the code and msg of EmptyResult.
 */
package com.nortevik.suishoufan.api;

/**
 * The app server's reply envelope with its data.
 */
public class Result<T> extends EmptyResult {

    private T data;

    public T getData() {
        return data;
    }
}
