/*
 * Adds scope and access_type to a token request body and lets callers set them from typed or raw
 * values. Null fields are left out of the JSON and unknown fields are ignored on read. Only
 * getters are generated, so the setters below are the sole way to fill these fields, and each
 * overload ends up storing a plain string.
 */
package com.synorix.api.model.oauth.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.synorix.api.enums.OauthAccessType;
import com.synorix.api.manage.util.Utils;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

import java.util.Set;

@Getter
@NoArgsConstructor
@ToString(callSuper = false)
@EqualsAndHashCode(callSuper = false)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AbstractOauthTokenWithScopeRequest extends OauthTokenRequest {

    @JsonProperty("scope")
    private String scope;
    @JsonProperty("access_type")
    private String accessType;

    public AbstractOauthTokenWithScopeRequest(String grantType, String clientId, String clientSecret) {
        super(grantType, clientId, clientSecret);
    }

    /**
     * Stores the set joined by Utils.join with a single space, the separator OAuth scope strings
     * use.
     */
    public void setScope(Set<String> scopes) {
        this.scope = Utils.join(scopes, " ");
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * Stores the enum's wire value, so OFFLINE becomes "offline". Null clears the field, which
     * then drops out of the JSON.
     */
    public void setAccessType(OauthAccessType accessType) {
        setAccessType(accessType == null ? null : accessType.toString());
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }
}
