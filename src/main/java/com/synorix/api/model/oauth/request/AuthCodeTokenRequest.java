/*
 * Token request for the authorization-code grant: adds the code and redirect URI to the inherited
 * grant type, client id and secret.
 */
package com.synorix.api.model.oauth.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.synorix.api.enums.OauthGrantType;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthCodeTokenRequest extends OauthTokenRequest {
    @JsonProperty("code")
    private String code;
    @JsonProperty("redirect_uri")
    private String redirectUri;

    public AuthCodeTokenRequest(String clientId, String clientSecret) {
        super(OauthGrantType.AUTHORIZATION_CODE.toString(), clientId, clientSecret);
    }
}
