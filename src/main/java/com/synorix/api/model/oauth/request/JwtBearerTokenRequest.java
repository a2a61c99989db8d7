/*
 * Token request for the JWT bearer grant; the signed JWT is sent under the form key assertion.
 */
package com.synorix.api.model.oauth.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.synorix.api.enums.OauthGrantType;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Carries no client id or secret: the signed JWT is the credential.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class JwtBearerTokenRequest extends OauthTokenRequest {
    @JsonProperty("assertion")
    private String jwt;

    public JwtBearerTokenRequest() {
        // With id and secret null, NON_NULL drops them, so the form carries grant_type and, once
        // set, assertion.
        super(OauthGrantType.JWT_BEARER.toString(), null, null);
    }
}
