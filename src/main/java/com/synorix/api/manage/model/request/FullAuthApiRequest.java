/*
 * HTTP request that also records which FullAuthApiResponse subclass its reply should be read into.
 * Callers build it from a method, URL and response class, then chain respContentType and
 * jsonPayload, each of which returns the same instance. The superclass parses the URL, so a bad
 * one surfaces as MalformedURLException here.
 */
package com.synorix.api.manage.model.request;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.synorix.api.http.HttpMethod;
import com.synorix.api.manage.http.HttpRequest;
import com.synorix.api.manage.http.MediaType;
import com.synorix.api.manage.model.FullAuthObjectMapper;
import com.synorix.api.manage.model.response.FullAuthApiResponse;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import java.net.MalformedURLException;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class FullAuthApiRequest<T extends FullAuthApiResponse> extends HttpRequest {
    @Getter
    private final Class<T> responseType;

    public FullAuthApiRequest(HttpMethod method, String url,
                              Class<T> responseType) throws MalformedURLException {
        super(url, method);
        this.responseType = responseType;
    }

    public FullAuthApiRequest<T> respContentType(MediaType type) {
        // A null type keeps the current contentType.
        if (type != null)
            contentType = type;
        return this;
    }

    /**
     * A null payload leaves any earlier payload unchanged; otherwise a fresh FullAuthObjectMapper
     * serializes the object, so its null fields are dropped.
     */
    public FullAuthApiRequest<T> jsonPayload(Object payload) throws JsonProcessingException {
        if (payload != null)
            setPayload(new FullAuthObjectMapper().writeValueAsBytes(payload));
        return this;
    }
}
