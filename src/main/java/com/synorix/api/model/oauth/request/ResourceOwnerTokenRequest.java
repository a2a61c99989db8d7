/*
 * Token request for the resource owner password grant: user name and password, plus a flag asking
 * the server for an SSO token.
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
public class ResourceOwnerTokenRequest extends AbstractOauthTokenWithScopeRequest {
    @JsonProperty("username")
    private String username;
    @JsonProperty("password")
    private String password;
    @JsonProperty("sso_token")
    @JsonInclude(JsonInclude.Include.NON_DEFAULT)
    private boolean ssoToken;

    public ResourceOwnerTokenRequest(String clientId, String clientSecret) {
        super(OauthGrantType.RESOURCE_OWNER_CREDENTIAL.toString(), clientId, clientSecret);
    }
}
