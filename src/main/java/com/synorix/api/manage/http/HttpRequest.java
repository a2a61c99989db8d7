package com.synorix.api.manage.http;

import com.synorix.api.http.HttpMethod;

import java.net.MalformedURLException;

/**
 * The OAuth part's request, with the media type the management API speaks.
 */
public class HttpRequest extends com.synorix.api.http.HttpRequest {
    /**
     * Null leaves Content-Type unset by FullAuthUrlFetcher.
     */
    protected MediaType contentType;

    public HttpRequest(String url, HttpMethod method) throws MalformedURLException {
        super(url, method);
    }
}
