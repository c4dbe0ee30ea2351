/*
 * Runtime exception carrying the server's error code; the error message becomes its getMessage
 * text.
 */
package com.ixtefen.android.ocha.domain.exception;

/**
 * A request that reached the server and was answered with an error code.
 */
public class NetworkException extends RuntimeException {
    public final int errorCode;

    public NetworkException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }
}
