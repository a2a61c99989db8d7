package com.synorix.api.model.oauth.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.synorix.api.manage.util.Utils;
import com.synorix.api.model.JacksonObjectMapper;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Map;
import java.util.StringJoiner;

/**
 * Base of every token request: its JSON properties are what the token endpoint receives as a form.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class OauthTokenRequest {
    @JsonProperty("grant_type")
    private String grantType;
    @JsonProperty("client_id")
    private String clientId;
    @JsonProperty("client_secret")
    private String clientSecret;

    /**
     * The request as an application/x-www-form-urlencoded body, leaving out what its JSON leaves out.
     */
    public String toFormParams() {
        // Converting through Jackson reuses the JSON property names and inclusion rules, so a null
        // field or a false sso_token never reaches the form.
        Map<String, Object> params = new JacksonObjectMapper().convertValue(this, new TypeReference<Map<String, Object>>() {
        });
        StringJoiner form = new StringJoiner("&");
        // Keys and values are both percent-encoded; String.valueOf turns a boolean true into
        // "true". Pair order follows the converted map's iteration order.
        params.forEach((key, value) -> form.add(Utils.utf8Encode(key) + "=" + Utils.utf8Encode(String.valueOf(value))));
        return form.toString();
    }
}
