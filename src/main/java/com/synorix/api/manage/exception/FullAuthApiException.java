package com.synorix.api.manage.exception;

import lombok.Getter;

/**
 * The API answered with an error status; the message is the server's.
 */
@Getter
public class FullAuthApiException extends Exception {
    /**
     * Outside 200 to 299 when thrown by FullAuthUrlFetcher.
     */
    private final int statusCode;

    public FullAuthApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }
}
