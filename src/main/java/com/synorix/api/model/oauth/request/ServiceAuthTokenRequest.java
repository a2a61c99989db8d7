/*
 * Token request for the service-auth-token grant, sending an existing service auth token under the
 * form key service_auth_token.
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
public class ServiceAuthTokenRequest extends AbstractOauthTokenWithScopeRequest {
    @JsonProperty("service_auth_token")
    private String authToken;

    /**
     * Unlike the JWT bearer request, client id and secret are sent alongside the token.
     */
    public ServiceAuthTokenRequest(String clientId, String clientSecret) {
        super(OauthGrantType.SERVICE_AUTH_TOKEN.toString(), clientId, clientSecret);
    }
}
