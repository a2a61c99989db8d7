/*
 * Request body for the refresh-token grant, adding refresh_token and expiry_type to the inherited
 * client fields. Null fields are omitted from the JSON, so an unset expiry type is not sent at
 * all.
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
public class RefreshTokenRequest extends OauthTokenRequest {
    @JsonProperty("refresh_token")
    private String refreshToken;
    @JsonProperty("expiry_type")
    private String expiryType;

    /**
     * Sets grant_type to refresh_token. The three-argument constructor exists for sending these
     * fields under a different grant type.
     */
    public RefreshTokenRequest(String clientId, String clientSecret) {
        super(OauthGrantType.REFRESH_TOKEN.toString(), clientId, clientSecret);
    }

    public RefreshTokenRequest(String grantType, String clientId, String clientSecret) {
        super(grantType, clientId, clientSecret);
    }
}
