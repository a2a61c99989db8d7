/*
 * Request body for exchanging a Facebook token for service tokens. It carries the Facebook token,
 * scope, access type and an sso_token flag on top of the client fields inherited from
 * OauthTokenRequest. Null string fields are omitted when written.
 */
package com.synorix.api.model.oauth.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.synorix.api.enums.OauthGrantType;
import com.synorix.api.manage.util.Utils;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.util.Set;

@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class FacebookTokenRequest extends OauthTokenRequest {
    @JsonProperty("facebook_token")
    private String facebookToken;
    @JsonProperty("scope")
    private String scope;
    @JsonProperty("access_type")
    private String accessType;
    /**
     * With NON_DEFAULT the flag is written only when true, because false is the default and is
     * omitted.
     */
    @JsonProperty("sso_token")
    @JsonInclude(JsonInclude.Include.NON_DEFAULT)
    private boolean ssoToken;

    /**
     * Fixes grant_type to facebook_token. The three-argument constructor lets a caller send a
     * different grant type with the same fields.
     */
    public FacebookTokenRequest(String clientId, String clientSecret) {
        super(OauthGrantType.FACEBOOK_TOKEN.toString(), clientId, clientSecret);
    }

    public FacebookTokenRequest(String grantType, String clientId, String clientSecret) {
        super(grantType, clientId, clientSecret);
    }

    /**
     * Replaces any earlier scope with the set joined by single spaces.
     */
    public void setScope(Set<String> scopes) {
        this.scope = Utils.join(scopes, " ");
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}
