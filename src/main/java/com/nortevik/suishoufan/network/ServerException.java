/*
 * Unchecked exception for errors the server reports; a null message becomes empty, so getMessage()
 * is never null.
 */
package com.nortevik.suishoufan.network;

public class ServerException extends RuntimeException {

    public ServerException(String msg) {
        super(msg == null ? "" : msg);
    }

}
