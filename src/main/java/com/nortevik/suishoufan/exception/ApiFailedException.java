/*
 * Unchecked, so it can be thrown from inside stream operators and reach the error callback.
 */
package com.nortevik.suishoufan.exception;

/**
 * The server answered, but with a code other than success; the message is the server's.
 */
public class ApiFailedException extends RuntimeException {

    public ApiFailedException(String msg) {
        super(msg);
    }
}
