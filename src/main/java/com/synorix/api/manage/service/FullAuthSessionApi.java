package com.synorix.api.manage.service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.synorix.api.manage.exception.FullAuthApiException;
import com.synorix.api.http.HttpMethod;
import com.synorix.api.manage.model.response.FullAuthApiResponse;
import com.synorix.api.manage.model.response.SessionApiResponse;
import com.synorix.api.manage.service.api.base.FullAuthManageBaseApi;
import com.synorix.api.manage.util.Preconditions;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FullAuthSessionApi extends FullAuthManageBaseApi {
    public FullAuthSessionApi(boolean liveMode, String apiKey) {
        super(liveMode, apiKey);
    }

    public FullAuthSessionApi(boolean liveMode, String authDomain, String apiKey) {
        super(liveMode, authDomain, apiKey);
    }

    /**
     * @param cookieValue session cookie value
     * @return SessionApiResponse
     * @throws IOException
     * @throws FullAuthApiException
     */

    public SessionApiResponse getSessionByCookieValue(String cookieValue) throws IOException, FullAuthApiException {
        // The cookie value travels in the x-cookie-value header, so it is kept out of the request
        // URL.
        Preconditions.checkArgument(cookieValue == null, "invalid cookie value");
        final String path = "/session/cookie";
        final Map<String, String> headers = new HashMap<>();
        headers.put("x-cookie-value", cookieValue);
        return makeRequest(HttpMethod.GET, path, null, null, headers, SessionApiResponse.class);
    }

    /**
     * revoke user `ALL SESSION`, to exclude a session, supply `excludeSessionID`
     * @param userId user id whose sessions are revoked
     * @param excludeSessionID session id to be ignored
     * @return Set<String> of revoked session ids
     * @throws IOException
     * @throws FullAuthApiException
     */


    public Set<String> revokeAllUserSession(String userId, String excludeSessionID) throws IOException, FullAuthApiException {
        Preconditions.checkArgument(userId == null, "invalid user id");
        // The path has no query string yet, so "?" correctly starts one. excludeSessionID is
        // appended without URL encoding.
        String path = String.format("/session/revoke/user/%s", userId);
        if (excludeSessionID != null) path += "?exclude_id=" + excludeSessionID;
        FullAuthApiResponse response =  makeRequest(HttpMethod.DELETE, path, null, FullAuthApiResponse.class);
        // The "deleted" entry is read as a Set of session ids; the TypeReference keeps Set<String>
        // at runtime.
        return response.getJsonDataValue("deleted", new TypeReference<Set<String>>(){});
    }
}
