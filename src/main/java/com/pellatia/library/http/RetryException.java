package com.pellatia.library.http;

/**
 * Thrown inside a request chain to ask RetryWhenNetworkException for another attempt
 * (e.g. a reply with a negative code).
 */
public class RetryException extends RuntimeException {
    public RetryException(String message) {
        super(message);
    }
}
