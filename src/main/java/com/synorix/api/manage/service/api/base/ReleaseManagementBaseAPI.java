/*
 * Builds and sends JSON requests against the same base URL as the manage API but without an API
 * key. Unlike the manage base class, no Authorization header is added, so any credentials must
 * come through the caller's headers map. makeGetRequest narrows the response type to
 * ReleaseManagementApiResponse, which must be a FullAuthApiResponse for the delegation to compile.
 */
package com.synorix.api.manage.service.api.base;

import com.synorix.api.manage.exception.FullAuthApiException;
import com.synorix.api.http.HttpMethod;
import com.synorix.api.manage.http.MediaType;
import com.synorix.api.manage.model.request.FullAuthApiRequest;
import com.synorix.api.manage.model.response.FullAuthApiResponse;
import com.synorix.api.manage.model.response.ReleaseManagementApiResponse;
import com.synorix.api.manage.util.QueryParams;

import java.io.IOException;
import java.util.Map;

public abstract class ReleaseManagementBaseAPI extends FullAuthBaseApi{

    public ReleaseManagementBaseAPI(boolean liveMode) {
        super(liveMode);
    }

    public ReleaseManagementBaseAPI(boolean liveMode, String authDomain) {
        super(liveMode, authDomain);
    }


    public <T extends ReleaseManagementApiResponse> T makeGetRequest(String path, QueryParams queryParams, Map<String, String> headers, Class<T> responseType) throws IOException, FullAuthApiException {
        // The payload is null for GET; the headers map is forwarded unchanged and may be null.
        return makeRequest(HttpMethod.GET, path, queryParams, null, headers, responseType);
    }

    public <T extends FullAuthApiResponse> T makeRequest(HttpMethod method, String path, QueryParams queryParams, Object payload, Map<String, String> headers, Class<T> responseType) throws IOException, FullAuthApiException {
        String url = getApiUrl();
        url +=  path;

        if (queryParams != null) {
            url += "?" + queryParams.toQueryString();
        }

        // The payload goes in as passed, including the null that makeGetRequest supplies.
        FullAuthApiRequest<T> request = new FullAuthApiRequest<>(method, url, responseType).respContentType(MediaType.JSON).jsonPayload(payload);
        if (headers != null) {
            request.addAllHeaders(headers);
        }
        return makeRequest(request);
    }
}
