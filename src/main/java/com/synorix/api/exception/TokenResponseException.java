/*
 * Signals a failed token request and can carry the parsed OAuth error body. Because it extends
 * IOException, callers can propagate it through existing I/O throws clauses.
 */
package com.synorix.api.exception;

import com.synorix.api.model.oauth.OauthTokenErrorResponse;
import lombok.Data;

import java.io.IOException;
import java.io.Serializable;

@Data
public class TokenResponseException extends IOException implements Serializable {
    private final OauthTokenErrorResponse errorResponse;

    public TokenResponseException(String message) {
        this(message, null);
    }

    public TokenResponseException(String message, Throwable cause) {
        super(message, cause);
        this.errorResponse = null;
    }

    /**
     * The error description becomes the message, so a null error or a missing description leaves
     * the message null.
     */
    public TokenResponseException(OauthTokenErrorResponse error) {
        super(error != null ? error.getErrorDesc() : null);
        this.errorResponse = error;
    }

    /**
     * Written explicitly so the output shows getMessage() as well as the error response.
     */
    @Override
    public String toString() {
        return "TokenResponseException(message=" + getMessage() + ", errorResponse=" + getErrorResponse() + ")";
    }
}
