/*
 * Holds an OAuth error body by binding the JSON fields error, error_description and error_uri.
 * TokenResponseException uses errorDesc as its message.
 */
package com.synorix.api.model.oauth;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

@Data
@NoArgsConstructor
public class OauthTokenErrorResponse implements Serializable {
    @JsonProperty("error")
    private String error;
    @JsonProperty("error_description")
    private String errorDesc;
    @JsonProperty("error_uri")
    private String errorUri;

    /**
     * Leaves errorUri null. The no-args constructor is what Jackson uses when reading.
     */
    public OauthTokenErrorResponse(String error, String errorDesc) {
        this.error = error;
        this.errorDesc = errorDesc;
    }
}
