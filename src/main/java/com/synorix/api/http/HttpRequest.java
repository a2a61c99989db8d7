/*
 * Describes one outgoing HTTP call that UrlFetcher sends: a parsed URL, a method, headers kept in
 * insertion order and an optional body.
 */
package com.synorix.api.http;

import lombok.Getter;
import lombok.Setter;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

@Getter
public class HttpRequest {
    private final URL url;
    private final HttpMethod method;
    private final Map<String, String> headers = new LinkedHashMap<>();
    /**
     * Left null, UrlFetcher sends no body and never opens the output stream.
     */
    @Setter
    private byte[] payload;

    public HttpRequest(String url, HttpMethod method) throws MalformedURLException {
        // Parsing here makes a malformed address fail when the request is built, not when it is
        // sent.
        this.url = new URL(url);
        this.method = method;
    }

    public void setContentType(String contentType) {
        addHeader("Content-Type", contentType);
    }

    public void addHeader(String name, String value) {
        // A repeated name replaces the earlier value.
        headers.put(name, value);
    }

    public void addAllHeaders(Map<String, String> headers) {
        this.headers.putAll(headers);
    }
}
