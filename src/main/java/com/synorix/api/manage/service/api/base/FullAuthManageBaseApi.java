/*
 * Adds API-key authentication on top of FullAuthBaseApi, so each request built here carries an
 * Authorization header of the form "ApiKey " plus the key given at construction. The convenience
 * overloads all lead into the six-argument makeRequest, which assembles the URL, builds a JSON
 * request with headers, then hands it to the inherited makeRequest for sending.
 */
package com.synorix.api.manage.service.api.base;

import com.synorix.api.manage.exception.FullAuthApiException;
import com.synorix.api.http.HttpMethod;
import com.synorix.api.manage.http.MediaType;
import com.synorix.api.manage.model.request.FullAuthApiRequest;
import com.synorix.api.manage.model.response.FullAuthApiResponse;
import com.synorix.api.manage.util.Preconditions;
import com.synorix.api.manage.util.QueryParams;

import java.io.IOException;
import java.util.Map;

public abstract class FullAuthManageBaseApi extends FullAuthBaseApi {
    protected final String apiKey;

    public FullAuthManageBaseApi(boolean liveMode, String apiKey) {
        super(liveMode);
        // checkArgument throws when its expression is true, so only a null key is rejected; an
        // empty key passes.
        Preconditions.checkArgument(apiKey == null, "invalid apiKey");
        this.apiKey = apiKey;
    }

    public FullAuthManageBaseApi(boolean liveMode, String authDomain, String apiKey) {
        super(liveMode, authDomain);
        Preconditions.checkArgument(apiKey == null, "invalid apiKey");
        this.apiKey = apiKey;
    }

    public <T extends FullAuthApiResponse> T makeGetRequest(String path, QueryParams queryParams, Class<T> responseType) throws IOException, FullAuthApiException {
        return makeRequest(HttpMethod.GET, path, queryParams, null, null, responseType);
    }

    public <T extends FullAuthApiResponse> T makeRequest(HttpMethod method, String path, Object payload, Class<T> responseType) throws IOException, FullAuthApiException {
        return makeRequest(method, path, null, payload, null, responseType);
    }

    public <T extends FullAuthApiResponse> T makeRequest(HttpMethod method, String path, QueryParams queryParams, Object payload, Map<String, String> headers, Class<T> responseType) throws IOException, FullAuthApiException {
        String url = getApiUrl();
        // The path is appended as given, with no separator added; for example, base URL plus
        // "/users" with params rendering as "a=1" gives base + "/users?a=1".
        url +=  path;

        if (queryParams != null) {
            url += "?" + queryParams.toQueryString();
        }

        FullAuthApiRequest<T> request = new FullAuthApiRequest<>(method, url, responseType).respContentType(MediaType.JSON).jsonPayload(payload);
        if (headers != null) {
            request.addAllHeaders(headers);
        }
        // Set after the caller's headers are added, so each request built here carries the API key
        // whatever the headers map holds.
        request.addHeader("Authorization", "ApiKey " + apiKey);
        return makeRequest(request);
    }
}
